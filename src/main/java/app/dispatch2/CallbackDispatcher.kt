package app.dispatch2

import com.fendelio.s.eltelio.terms.model.TermsModel
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import store.FirestoreClient

/**
 * Shared callback; kind selects the job. 8: writes the TermsModel (second) through the terms
 * service (first) and completes when the write is done.
 */
class CallbackDispatcher(private val first: Any, private val second: Any, private val kind: Int) : CompletableOnSubscribe {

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
