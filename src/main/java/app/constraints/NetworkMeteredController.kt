package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import app.network2.NetworkState
import trackers.ConstraintTracker
import workspec.WorkSpecEntry
import worklog.Logger

/**
 * Applies the METERED network type: work stays constrained unless the tracked network is connected
 * and, from API 26, also metered.
 */
class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun a(): Int {
        return this.priority
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        val isValidType: Boolean
        if (Build.VERSION.SDK_INT >= 26) {
            isValidType = value.isConnected && value.isMetered
            if (isValidType) {
                return false
            }
        } else {
            // Below API 26 every call logs this warning, and any connected network is accepted,
            // including an unmetered one.
            Logger.get().warning(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.")
            if (value.isConnected) {
                return false
            }
        }
        // Reached when the connection, or from API 26 the metered flag, is missing.
        return true
    }

    val priority: Int = 7

    companion object {
        /**
         * Logger-prefixed tag, kept in the companion object so that instances share it.
         */
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
