package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import app.network2.NetworkState
import trackers.ConstraintTracker
import workspec.WorkSpecEntry
import worklog.Logger

/**
 * Applies the NOT_ROAMING network type: work stays constrained unless the tracked network is
 * connected and, from API 24, also not roaming.
 */
class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun a(): Int {
        return this.priority
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        val isValidType: Boolean
        if (Build.VERSION.SDK_INT >= 24) {
            isValidType = value.isConnected && value.isNotRoaming
            if (isValidType) {
                return false
            }
        } else {
            // Below API 24 every call logs this warning, and any connected network is accepted,
            // even one that is roaming.
            Logger.get().warning(
                TAG,
                "Not-roaming network constraint is not supported before API 24, only checking for connected state.")
            if (value.isConnected) {
                return false
            }
        }
        // Reached when there is no connection, or from API 24 when the network is roaming.
        return true
    }

    val priority: Int = 7

    companion object {
        /**
         * Logger-prefixed tag, kept in the companion object so that instances share it.
         */
        val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
