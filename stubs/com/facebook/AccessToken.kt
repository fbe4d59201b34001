// Stand-in for the Facebook SDK's login and Graph API (facebook-core / facebook-login are served, but
// they need a Facebook app id and Facebook's servers, which this host has not). See
// com.facebook.login.LoginManager: the signed-in account is made from the name in the system property
// "stubs.signin.name" (set by the example or a test).
package com.facebook

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.Date

class AccessToken(
    val token: String,
    val applicationId: String,
    val userId: String,
    val permissions: Set<String>,
    val declinedPermissions: Set<String>,
    val expires: Date,
) {
    val isExpired: Boolean get() = Date().after(expires)

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}

/** Hands activity results to the login callbacks; the stand-in login answers without an activity. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}

class GraphResponse(val request: GraphRequest, val jsonObject: JSONObject?, val error: FacebookException?)

/** A Graph API request; the stand-in answers "me" with the signed-in account's id, name and e-mail. */
class GraphRequest private constructor(val accessToken: AccessToken?, val graphPath: String, private val callback: Callback?) {
    var parameters = Bundle()
        private set

    fun setParameters(parameters: Bundle) {
        this.parameters = parameters
    }

    fun executeAsync() {
        val token = accessToken
        val response = if (token == null || token.isExpired) {
            GraphResponse(this, null, FacebookException("An active access token must be used to query information about the current user."))
        } else {
            val me = JSONObject().put("id", token.userId).put("name", token.userId).put("email", token.userId + "@example.com")
            val fields = parameters.getString("fields")?.split(',')?.map { it.trim() }
            GraphResponse(this, if (fields == null) me else JSONObject(fields.filter { me.has(it) }.associateWith { me.get(it) }), null)
        }
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response) }
    }

    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, "me", callback?.let { Callback { response -> it.onCompleted(response.jsonObject, response) } })
    }
}
