package app.dispatch2

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.fendelio.s.eltelio.terms.model.TermsModel
import com.fendelio.s.eltelio.user.login.LoginViewController
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import org.json.JSONObject
import signin.LoginOutcomeImpl
import store.FirestoreClient

/**
 * Shared callback; kind selects the job. 8: writes the TermsModel (second) through the terms
 * service (first) and completes when the write is done. 9: the Graph "me" answer after a Facebook
 * sign-in: the token (first) and the account's e-mail go to the login screen (second).
 */
class CallbackDispatcher(private val first: Any, private val second: Any, private val kind: Int) : CompletableOnSubscribe,
    GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val email = obj?.optString("email")?.takeIf { it.isNotEmpty() }
        val outcome = if (response?.error == null && email != null) LoginOutcomeImpl(2, (first as AccessToken).token, email) else LoginOutcomeImpl(1)
        (second as LoginViewController).onLoginOutcome(outcome)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            8 -> {
                val terms = second as TermsModel
                (first as FirestoreClient).terms(terms.userId).setValue(terms).addOnCompleteListener {
                    if (it.isSuccessful) emitter.onComplete() else emitter.onError(it.exception ?: IllegalStateException("Terms not saved"))
                }
            }
            else -> emitter.onError(IllegalArgumentException("No job for kind $kind"))
        }
    }
}
