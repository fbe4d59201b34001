// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served and
// has no server here: values are the in-app defaults, until a fetch activates the values published in
// the console (none, unless a test publishes some).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = LinkedHashMap<String, Any>()
    private val activated = LinkedHashMap<String, Any>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Completes at once: the published values become the active ones; true when they changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != published
        activated.clear()
        activated.putAll(published)
        return Tasks.forResult(changed)
    }

    private fun value(key: String) = (activated[key] ?: defaults[key])?.toString()

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING

    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getBoolean(key: String): Boolean = value(key)?.toBoolean() ?: DEFAULT_VALUE_FOR_BOOLEAN

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        private val shared by lazy { FirebaseRemoteConfig() }

        /** The values published in the project's console, which a fetch brings in. */
        @JvmField
        val published = LinkedHashMap<String, Any>()

        @JvmStatic
        fun getInstance() = shared
    }
}
