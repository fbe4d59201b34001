/*
 * Turns one Firebase value event into a FreemiumLimit for an RxJava Single, failing the emitter on
 * cancellation, a missing node or a value that maps to null.
 */
package app.firebase

import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.ErrorLogger
import io.reactivex.SingleEmitter

class FreemiumLimitListener(private val callback: SingleEmitter<FreemiumLimit>) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        callback.onError(error.toException())
        ErrorLogger.log(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            // A null here, even though exists() returned true, becomes an error instead of being
            // emitted, since a Single cannot emit null.
            val limit = snapshot.getValue(FreemiumLimit::class.java)
            if (limit != null) {
                callback.onSuccess(limit)
            } else callback.onError(IllegalStateException("Return null value when exists return true"))
        } else callback.onError(IllegalStateException("Value not exists"))
    }

}
