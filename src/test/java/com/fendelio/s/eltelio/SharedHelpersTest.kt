package com.fendelio.s.eltelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import androidx.databinding.Observable
import app.analytics2.BanHeaderClicksEvent
import app.datetime.DateTimeCallback
import app.datetime.DateTimePickerViewModel
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.facebook.login.a_2
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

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

    private fun pickerModel() = DateTimePickerViewModel(object : DateTimeCallback {
        override fun onDateTimeSelected(dateTime: LocalDateTime) {}
    })

    @Test
    fun bindablePropertyNotifiesItsOwnIdOnlyOnChange() {
        val model = pickerModel()
        val ids = mutableListOf<Int>()
        model.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ids.add(propertyId)
            }
        })
        model.datePickerVisible = false
        model.datePickerVisible = false
        assertEquals(listOf(BR.datePickerVisible), ids)
    }

    @Test
    fun viewModelStateSurvivesActivityRecreation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = LocalDateTime.of(2026, 12, 18, 14, 30)
        val before = pickerModel().apply {
            datePickerVisible = false
            selectedDateTime = picked
        }
        val outState = Bundle()
        ViewModelCallbacks(before).onActivitySaveInstanceState(activity, outState)

        val after = pickerModel()
        ViewModelCallbacks(after).apply {
            onActivityCreated(activity, outState)
            onActivityStarted(activity)
        }
        assertEquals(false, after.datePickerVisible)
        assertEquals(picked, after.selectedDateTime)
    }
}
