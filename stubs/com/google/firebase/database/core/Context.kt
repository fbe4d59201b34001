// Stand-in for Firebase Realtime Database's internal settings and store (firebase-database is not
// served): the settings the app sets before first use, and the in-process tree that holds the data.
package com.google.firebase.database.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.mainHandler
import java.util.Random

/** Database settings. Changes are refused (by the caller) once frozen, that is once the store is in use. */
class Context {
    @JvmField
    var frozen = false

    /** Keep the data on disk between runs; here it only lives as long as the process. */
    @JvmField
    var persistenceEnabled = false
}

/** The tree: nested maps of String keys to maps or leaves (String, Long, Double, Boolean). */
class Repo internal constructor(val config: Context) {
    private val root = LinkedHashMap<String, Any?>()
    private val listeners = mutableListOf<Registration>()
    private var lastPushTime = 0L
    private val random = Random()

    private class Registration(val path: List<String>, val listener: ValueEventListener)

    @Synchronized
    fun get(path: List<String>): Any? = copy(get(root, path))

    @Synchronized
    fun set(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            (value as? Map<*, *>)?.forEach { (k, v) -> if (v != null) root[k as String] = v }
            return
        }
        var node: MutableMap<String, Any?> = root
        for (key in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = (node[key] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
        prune(root)
    }

    /** Runs a write, then answers every listener whose path lies on the written path's line. */
    fun write(block: () -> Unit): Task<Void> {
        val changed = synchronized(this) {
            val before = listeners.map { it.path to get(it.path) }
            block()
            listeners.filterIndexed { i, r -> before[i].second != get(r.path) }
        }
        changed.forEach { notify(it) }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun addListener(path: List<String>, listener: ValueEventListener, single: Boolean) {
        val registration = Registration(path, listener)
        if (!single) listeners.add(registration)
        notify(registration, single)
    }

    @Synchronized
    fun removeListener(path: List<String>, listener: ValueEventListener) {
        listeners.removeAll { it.path == path && it.listener === listener }
    }

    private fun notify(registration: Registration, single: Boolean = false) {
        val snapshot = DataSnapshot(DatabaseReference(this, registration.path), get(registration.path))
        mainHandler.post {
            val live = single || synchronized(this) { listeners.contains(registration) }
            if (live) registration.listener.onDataChange(snapshot)
        }
    }

    /** 8 characters of time, then 12 random ones, from an alphabet in ASCII order: keys sort by creation. */
    @Synchronized
    fun nextPushId(): String {
        var now = System.currentTimeMillis()
        if (now <= lastPushTime) now = lastPushTime + 1
        lastPushTime = now
        val id = StringBuilder()
        var time = now
        repeat(8) {
            id.insert(0, PUSH_CHARS[(time % 64).toInt()])
            time /= 64
        }
        repeat(12) { id.append(PUSH_CHARS[random.nextInt(64)]) }
        return id.toString()
    }

    companion object {
        private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"

        fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

        fun get(data: Any?, path: List<String>): Any? =
            path.fold(data) { node, key -> (node as? Map<*, *>)?.get(key) }

        private fun copy(data: Any?): Any? =
            if (data is Map<*, *>) data.entries.associateTo(LinkedHashMap()) { (k, v) -> k as String to copy(v) } else data

        /** Drops empty maps: a node without children does not exist. */
        private fun prune(node: MutableMap<String, Any?>) {
            val it = node.entries.iterator()
            while (it.hasNext()) {
                val child = it.next().value
                if (child is MutableMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    prune(child as MutableMap<String, Any?>)
                    if (child.isEmpty()) it.remove()
                }
            }
        }
    }
}
