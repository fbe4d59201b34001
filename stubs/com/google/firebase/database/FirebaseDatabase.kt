// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not served
// and has no server here: a working in-process tree store. References, push ids, writes, reads mapped
// to the app's models, single and continuous value listeners, all answered on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.database.core.Context
import com.google.firebase.database.core.Repo
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper

class FirebaseDatabase private constructor() {
    /** Settings; frozen once the store is in use. */
    @JvmField
    val config = Context()

    /** The tree store, made on first use. */
    @JvmField
    var repo: Repo? = null

    private fun ensureRepo(): Repo = synchronized(this) {
        repo ?: Repo(config).also {
            existing.forEach { (path, value) -> it.set(Repo.split(path), CustomClassMapper.convertToPlainJavaTypes(value)) }
            config.frozen = true
            repo = it
        }
    }

    fun getReference(): DatabaseReference = DatabaseReference(ensureRepo(), emptyList())

    fun getReference(path: String): DatabaseReference = DatabaseReference(ensureRepo(), Repo.split(path))

    /** Records the backend already holds (written before this process), by path; the store starts with them. */
    @JvmField
    var existing: Map<String, Any?> = emptyMap()

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

class DatabaseException @JvmOverloads constructor(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class DatabaseError private constructor(val code: Int, val message: String, val details: String) {
    fun toException() = DatabaseException("Firebase Database error: $message")

    override fun toString() = "DatabaseError: $message"

    companion object {
        const val WRITE_CANCELED = -25

        @JvmStatic
        fun fromException(e: Throwable) = DatabaseError(WRITE_CANCELED, e.message ?: e.toString(), "")
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

open class Query internal constructor(internal val repo: Repo, internal val path: List<String>) {
    val ref: DatabaseReference get() = DatabaseReference(repo, path)

    /** Answers now with the current value, then on every change at, above or below this path. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        repo.addListener(path, listener, single = false)
        return listener
    }

    /** Answers once with the current value. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) = repo.addListener(path, listener, single = true)

    fun removeEventListener(listener: ValueEventListener) = repo.removeListener(path, listener)
}

class DatabaseReference internal constructor(repo: Repo, path: List<String>) : Query(repo, path) {
    val key: String? get() = path.lastOrNull()

    val parent: DatabaseReference? get() = if (path.isEmpty()) null else DatabaseReference(repo, path.dropLast(1))

    fun child(pathString: String) = DatabaseReference(repo, path + Repo.split(pathString))

    /** A child with a new time-ordered unique key. */
    fun push() = DatabaseReference(repo, path + repo.nextPushId())

    fun setValue(value: Any?): Task<Void> = repo.write { repo.set(path, CustomClassMapper.convertToPlainJavaTypes(value)) }

    fun updateChildren(update: Map<String, Any?>): Task<Void> = repo.write {
        update.forEach { (childPath, value) -> repo.set(path + Repo.split(childPath), CustomClassMapper.convertToPlainJavaTypes(value)) }
    }

    fun removeValue(): Task<Void> = setValue(null)

    override fun toString() = "/" + path.joinToString("/")
}

class DataSnapshot internal constructor(private val reference: DatabaseReference, private val data: Any?) {
    val key: String? get() = reference.key

    val ref: DatabaseReference get() = reference

    fun exists() = data != null

    /** The plain value: String, Long, Double, Boolean, Map or List (a map keyed 0..n-1), or null. */
    val value: Any? get() = CustomClassMapper.toPlainValue(data)

    fun <T> getValue(valueType: Class<T>): T? = CustomClassMapper.convertToCustomClass(value, valueType)

    fun child(path: String) = DataSnapshot(reference.child(path), Repo.get(data, Repo.split(path)))

    fun hasChild(path: String) = Repo.get(data, Repo.split(path)) != null

    val childrenCount: Long get() = ((data as? Map<*, *>)?.size ?: 0).toLong()

    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.keys?.map { child(it as String) } ?: emptyList()

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}

internal val mainHandler: Handler get() = Handler(Looper.getMainLooper())
