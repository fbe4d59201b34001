package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import app.network2.NetworkState
import trackers.ConstraintTracker
import workspec.WorkSpecEntry

/**
 * Holds back work whose spec requires a CONNECTED network until the tracked NetworkState
 * qualifies.
 */
class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun a(): Int {
        return this.priority
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // From API 26 the network must also be validated, so a connected but unvalidated state
        // returns true there, while older versions check only the connection.
        return if (Build.VERSION.SDK_INT >= 26) {
            !(value.isConnected && value.isValidated)
        } else !value.isConnected
    }

    /**
     * Returned by a().
     */
    val priority: Int = 7
}
