package app.database

import com.fendelio.s.eltelio.rating.model.FeedbackModel
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Completable

/**
 * Wraps one FirebaseDatabase.
 */
class DatabaseHolder(val database: FirebaseDatabase) {

    /** Adds the feedback under a new key of "feedback"; completes once it is written. */
    fun saveCompletable(feedback: FeedbackModel): Completable = Completable.create { emitter ->
        database.getReference("feedback").push().setValue(feedback).addOnCompleteListener {
            if (it.isSuccessful) emitter.onComplete() else emitter.onError(it.exception ?: IllegalStateException("Feedback not saved"))
        }
    }
}
