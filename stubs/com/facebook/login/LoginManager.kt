// Stand-in for the Facebook SDK's login (see com.facebook.AccessToken): logging in with read
// permissions signs in the account named by the system property "stubs.signin.name" (the example or a
// test sets it), with the access token "facebook-token:<name>"; with no name set the login is cancelled.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.Date
import java.util.concurrent.TimeUnit

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)

class LoginManager private constructor() {
    private val callbacks = LinkedHashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager) {
        callbacks.remove(callbackManager)
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val name = System.getProperty(NAME_PROPERTY)?.takeIf { it.isNotBlank() }
        val result = name?.let {
            val expires = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60))
            val token = AccessToken("facebook-token:$it", activity.packageName, it, permissions.toSet(), emptySet(), expires)
            AccessToken.setCurrentAccessToken(token)
            LoginResult(token, permissions.toSet(), emptySet())
        }
        Handler(Looper.getMainLooper()).post {
            callbacks.values.toList().forEach { if (result != null) it.onSuccess(result) else it.onCancel() }
        }
    }

    fun logOut() = AccessToken.setCurrentAccessToken(null)

    companion object {
        const val NAME_PROPERTY = "stubs.signin.name"
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance() = shared
    }
}
