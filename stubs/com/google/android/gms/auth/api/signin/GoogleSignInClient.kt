// Stand-in for Google Sign-In's client (play-services-auth is served, but signing in needs Google Play
// services and Google's servers, which this host has not; the served client cannot be made from app
// code either). The sign-in intent opens GoogleSignInStandInActivity, which answers at once: the account
// named by the system property "stubs.signin.name" (set by the example or a test), with the id token
// "google-id-token:<name>", in the extras the served library uses; with no name set, sign-in is cancelled.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.Status
import java.util.concurrent.TimeUnit

class GoogleSignInClient(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent get() = Intent(context, GoogleSignInStandInActivity::class.java)
}

class GoogleSignInStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = System.getProperty(NAME_PROPERTY)?.takeIf { it.isNotBlank() }
        if (name == null) {
            setResult(RESULT_CANCELED)
        } else {
            val email = "$name@example.com"
            val expires = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.HOURS.toSeconds(1)
            // The served library's factory (obfuscated name): id, idToken, email, displayName,
            // givenName, familyName, photoUrl, expiration (s), obfuscated identifier, granted scopes.
            val account = GoogleSignInAccount.zaa(name, "google-id-token:$name", email, name, name, null, null, expires, email, emptySet<com.google.android.gms.common.api.Scope>())
            setResult(RESULT_OK, Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        }
        finish()
    }

    companion object {
        const val NAME_PROPERTY = "stubs.signin.name"
    }
}
