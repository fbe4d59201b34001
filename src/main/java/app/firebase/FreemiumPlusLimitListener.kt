/*
 * Turns one Firebase value event into a FreemiumPlusLimit for an RxJava Single, failing the
 * emitter on cancellation, a missing node or a value that maps to null.
 */
package app.firebase

import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.ErrorLogger
import io.reactivex.SingleEmitter

class FreemiumPlusLimitListener(private val callback: SingleEmitter<FreemiumPlusLimit>) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        callback.onError(error.toException())
        ErrorLogger.log(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            // A null here, even though exists() returned true, is reported as an error, since a
            // Single cannot emit null.
            val limit = snapshot.getValue(FreemiumPlusLimit::class.java)
            if (limit != null) {
                callback.onSuccess(limit)
            } else callback.onError(IllegalStateException("Return null value when exists return true"))
        } else callback.onError(IllegalStateException("Value not exists"))
    }

}
