/*
 * Runs the supplied function with this callback object each time any activity reports being
 * stopped; the activity itself is not passed on.
 */
package app.lifecycle2

import android.app.Activity

class ActivityStoppedCallback(
    private val callback: (activity: ActivityStoppedCallback) -> Unit
) : BaseLifecycleCallbacks() {

    override fun onActivityStopped(activity: Activity) {
        callback(this)
    }
}
