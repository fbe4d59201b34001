/*
 * Bridges a Firebase value read to an RxJava Completable: any data change completes the emitter,
 * and a cancellation errors it and is logged.
 */
package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.ErrorLogger
import io.reactivex.CompletableEmitter

class CompletionListener(private val callback: CompletableEmitter) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        callback.onError(error.toException())
        ErrorLogger.log(error.toException())
    }

    /**
     * The snapshot contents are ignored.
     */
    override fun onDataChange(snapshot: DataSnapshot) = callback.onComplete()

}
