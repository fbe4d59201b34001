/*
 * Turns a one-time Realtime Database read of a user's terms record into an RxJava Single: the
 * listener fires once, and either the data or the cancellation ends the Single.
 */
package store

import com.fendelio.s.eltelio.terms.model.TermsModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reads the user's terms record once; a user with no record gets an empty one (not accepted).
 */
class FetchTermsOnSubscribe(private val firestore: FirestoreClient, private val userId: Long) : SingleOnSubscribe<TermsModel> {
    override fun subscribe(emitter: SingleEmitter<TermsModel>) {
        firestore.terms(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // getValue returns null when nothing is stored at the path, so the fallback record
                // stops the Single from failing for a new user.
                emitter.onSuccess(snapshot.getValue(TermsModel::class.java) ?: TermsModel(userId))
            }

            override fun onCancelled(error: DatabaseError) = emitter.onError(error.toException())
        })
    }
}
