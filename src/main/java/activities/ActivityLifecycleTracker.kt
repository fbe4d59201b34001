package activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.Analytics
import com.fendelio.s.eltelio.analytics.SessionAnalytics

/**
 * Counts the started activities. When the last one stops the session is over: the session
 * analytics collected during it are sent as analytics events and cleared.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) {
            SessionAnalytics.events.values.flatMap { it.buildEvents() }.forEach { Analytics.track(it) }
            SessionAnalytics.events.clear()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
