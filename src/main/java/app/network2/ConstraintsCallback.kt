/*
 * Single-method callback that receives a work entry's new constraints state; it can be written as
 * a lambda.
 */
package app.network2

import androidx.work.impl.constraints.ConstraintsState
import app.work.WorkSpecEntry

fun interface ConstraintsCallback {
    fun onConstraintsChanged(workSpecEntry: WorkSpecEntry, state: ConstraintsState)
}
