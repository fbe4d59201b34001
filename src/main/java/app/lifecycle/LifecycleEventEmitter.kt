/*
 * Republishes activity lifecycle callbacks as events on a shared subject, so subscribers can see
 * when an activity starts, resumes, pauses or stops. Only those four callbacks emit; the create,
 * save-state and destroy callbacks do nothing. The instance must be registered with the
 * Application before any events appear.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fendelio.s.eltelio.lifecycle.model.LifecycleEvent
import com.fendelio.s.eltelio.lifecycle.model.PausedEvent
import com.fendelio.s.eltelio.lifecycle.model.ResumedEvent
import com.fendelio.s.eltelio.lifecycle.model.StartedEvent
import com.fendelio.s.eltelio.lifecycle.model.StoppedEvent
import events.EventSubject

class LifecycleEventEmitter : Application.ActivityLifecycleCallbacks {

    /**
     * Each event wraps the Activity the callback was called for.
     */
    val events = EventSubject<LifecycleEvent<Activity>>()

    override fun onActivityPaused(activity: Activity) {
        events.emit(PausedEvent(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        events.emit(ResumedEvent(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        events.emit(StartedEvent(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        events.emit(StoppedEvent(activity))
    }

    /**
     * Left empty, so no event is emitted for creation.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

}
