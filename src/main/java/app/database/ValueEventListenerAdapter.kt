/*
 * Turns one Firebase value-event callback into completion of a Completable emitter: any data
 * change completes it, while cancellation errors it and logs the same error.
 */
package app.database

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.reactivex.CompletableEmitter as CompletableCallback
import logging.ErrorLogger

class ValueEventListenerAdapter(
    val callback: CompletableCallback
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        callback.onError(error.toException())
        ErrorLogger.e(error.toException())
    }
    override fun onDataChange(snapshot: DataSnapshot) {
        callback.onComplete()
    }
}
