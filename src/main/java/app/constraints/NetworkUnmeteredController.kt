package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import app.network2.NetworkState
import trackers.ConstraintTracker
import workspec.WorkSpecEntry

/**
 * Holds back work needing an unmetered network until the tracked network is connected and not
 * metered.
 */
class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun a(): Int {
        return this.priority
    }

    override fun hasConstraint(workSpec: WorkSpecEntry): Boolean {
        val type = workSpec.constraints.requiredNetworkType

        // TEMPORARILY_UNMETERED is matched only from API 30; on older versions a spec with that
        // type returns false.
        return type == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A disconnected network is constrained whatever its metered flag.
        return !value.isConnected || value.isMetered
    }

    val priority: Int = 7
}
