// Stand-in for Firebase Crashlytics: the served package needs an initialised FirebaseApp (Google
// services configuration and Play services), which this host has not. Reports go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    var isCollectionEnabled = false
        private set
    private val keys = LinkedHashMap<String, String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (isCollectionEnabled) Log.w(TAG, "non-fatal, keys $keys", throwable)
    }

    fun log(message: String) {
        if (isCollectionEnabled) Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    companion object {
        private const val TAG = "Crashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance() = shared
    }
}
