/*
 * Adapts a no-argument callback to Firebase's ValueEventListener. Every data change runs the
 * callback, whatever the snapshot holds. Cancellation does nothing.
 */
package com.fendelio.eltelio.bans.report

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ValueCallbackListener(private val callback: () -> Unit ) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        callback.invoke()
    }

    override fun onCancelled(error: DatabaseError) {
        // Cancellation is ignored.
    }

}
