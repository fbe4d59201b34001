package signin

import com.google.android.gms.auth.api.signin.GoogleSignInResult

/** A Google sign-in result as a login outcome: the account's id token goes to the token server. */
class GoogleSignInEvent(val result: GoogleSignInResult) : LoginOutcome {
    override val isSuccess: Boolean get() = result.isSuccess && result.signInAccount != null
    override val isCancelled: Boolean get() = false
    override val email: String? get() = result.signInAccount?.email
    override val grantType: String get() = "google"
    override val token: String? get() = result.signInAccount?.idToken
}
