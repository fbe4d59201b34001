/*
 * Serves one of three work-spec flags, chosen by mode: hasConstraint reads that flag, and
 * isConstrained negates the Boolean from the tracker given to the superclass, so a false reading
 * holds the work back in every mode.
 */
package app.constraints

import androidx.work.impl.constraints.controllers.ConstraintController
import trackers.BatteryTracker
import trackers.ConstraintTracker
import workspec.WorkSpecEntry

class BatteryNotLowController : ConstraintController<Boolean> {
    // 0: requires charging, 1: requires battery not low, otherwise: requires storage not low
    val mode: Int
    /**
     * Returned by a(): 5 from the BatteryTracker constructor, 9 for mode 2 and 6 for any other
     * mode.
     */
    val priority: Int

    constructor(tracker: ConstraintTracker<Boolean>, mode: Int) : super(tracker) {
        this.mode = mode
        // Only mode 2 is tested here, so a mode of 3 reads the storage flag but keeps priority 6.
        if (mode != 2) {
            priority = 6
        } else {
            priority = 9
        }
    }

    /**
     * Fixes battery-not-low mode, so hasConstraint reads requiresBatteryNotLow.
     */
    constructor(tracker: BatteryTracker) : super(tracker) {
        mode = 1
        priority = 5
    }

    fun negate(value: Boolean): Boolean {
        return when (mode) {
            0 -> !value
            1 -> !value
            else -> !value
        }
    }

    override fun a(): Int {
        return when (mode) {
            0 -> priority
            1 -> priority
            else -> priority
        }
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean {
        return when (mode) {
            0 -> workSpec.constraints.requiresCharging
            1 -> workSpec.constraints.requiresBatteryNotLow
            else -> workSpec.constraints.requiresStorageNotLow
        }
    }

    /**
     * For example, a tracked value of true gives false (not constrained) whatever the mode.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return when (mode) {
            0 -> negate(value)
            1 -> negate(value)
            else -> negate(value)
        }
    }
}
