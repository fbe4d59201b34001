package com.fendelio.s.eltelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.analytics2.BanHeaderClicksEvent
import com.facebook.login.a_2
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHelpersTest {

    @Test
    fun sessionAnalyticsMergesHeaderClicksPerLabel() {
        SessionAnalytics.events.clear()
        listOf("a", "a", "b").forEach { SessionAnalytics.logEvent(BanHeaderClicksEvent(it)) }
        val merged = SessionAnalytics.events[BanHeaderClicksEvent::class.java] as BanHeaderClicksEvent
        assertEquals(mapOf("a" to 2, "b" to 1), merged.clicks)
        assertEquals(2, merged.buildEvents().size)
    }

    @Test
    fun dialogButtonListenerActsByKind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        a_2(activity, 3).onClick(null, 0)
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), update.data)
        a_2(activity, 4).onClick(null, 0)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.data!!.schemeSpecificPart)
    }
}
