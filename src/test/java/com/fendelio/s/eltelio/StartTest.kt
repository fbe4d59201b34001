package com.fendelio.s.eltelio

import activities.ActivityLifecycleTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsListener
import app.analytics2.BanHeaderClicksEvent
import app.callbacks.ProgressListener
import app.core.DateProvider
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import com.fendelio.s.eltelio.widget.OverScrollRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Pulls the list down from y 0 through the given points, then lifts the finger. */
    private fun pull(list: OverScrollRecyclerView, vararg ys: Float) {
        val time = SystemClock.uptimeMillis()
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        ys.forEach { list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10f, it, 0)) }
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, ys.last(), 0))
    }

    @Test
    fun pullingTheListPastItsTopCompletesOnlyAtTheThreshold() {
        val calls = mutableListOf<String>()
        val list = OverScrollRecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        list.layoutManager = LinearLayoutManager(list.context)
        list.setScrollThreshold(50)
        list.setOverScrollListener(object : ProgressListener {
            override fun onStart() { calls += "start" }
            override fun onProgress(height: Int) { calls += "progress $height" }
            override fun onComplete() { calls += "complete" }
            override fun onStop() { calls += "stop" }
        })

        pull(list, 20f)
        assertEquals(listOf("start", "progress 20", "stop"), calls)

        calls.clear()
        pull(list, 30f, 80f, 90f)
        assertEquals(listOf("start", "progress 30", "progress 50", "complete", "progress 50", "stop"), calls)
    }

    @Test
    fun aSessionsAnalyticsAreSentWhenItsLastActivityStops() {
        val sent = mutableListOf<AnalyticsEvent>()
        Analytics.addListener(object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent) { sent += event }
            override fun onUserPropertySet(name: String, value: String) = Unit
        })
        SessionAnalytics.events.clear()
        val tracker = ActivityLifecycleTracker()
        val first = Activity()
        val second = Activity()
        tracker.onActivityStarted(first)
        tracker.onActivityStarted(second)
        SessionAnalytics.logEvent(BanHeaderClicksEvent("DE_2026-12-18"))

        tracker.onActivityStopped(first)
        assertTrue(sent.isEmpty())

        tracker.onActivityStopped(second)
        assertEquals(listOf("ban_header_clicks_per_session"), sent.map { it.name })
        assertEquals(mapOf("clicks" to 1), sent.single().params)
        assertTrue(SessionAnalytics.events.isEmpty())
    }

    @Test
    fun theDatabaseAgeCountsWholeDaysSinceTheLastSuccessfulUpdate() {
        val storage = BansUpdateManagerStorage(app, DateProvider())
        val hour = 3600 * 1000L
        app.getSharedPreferences("shared_pref_bans_data", Context.MODE_PRIVATE).edit()
            .putLong("BANS_SUCCESSFUL_UPDATE_TIMESTAMP", System.currentTimeMillis() - 47 * hour).commit()
        assertEquals(1, storage.getDaysSinceSuccessfulUpdate())
    }
}
