/*
 * Runs the supplied function with this callback object each time any activity reports being
 * started; the activity itself is not passed on.
 */
package app.lifecycle2

import android.app.Activity

class ActivityStartedCallback(
    private val callback: (ActivityStartedCallback) -> Unit
) : BaseLifecycleCallbacks() {

    override fun onActivityStarted(activity: Activity) {
        callback(this)
    }
}
