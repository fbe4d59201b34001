/*
 * Checks several shared helpers in isolation, under Robolectric with the framework's plain
 * Application. The helpers are the per-session analytics merge, the dialog button's intents,
 * data-binding change notices, saving a view model's state across activity recreation, and filter
 * persistence through FiltersStorage. Each test builds its own objects. The only shared state is
 * the global SessionAnalytics.events map, which the first test clears before use. The two filter
 * tests each read and write the "filters" preferences through a FiltersStorage made by
 * filtersStorage().
 */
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
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.EngineFilter
import com.fendelio.s.eltelio.bans.filter.model.EuroEmissionClassFilter
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import filter.ui.FilterEditorViewModel
import filter.ui.FilterNavigator
import org.robolectric.RuntimeEnvironment
import storage.FiltersStorage
import subscriptions.SubscriptionsStorage
import java.util.Date
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.facebook.login.DialogButtonListener
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * The plain Application keeps the app's own start-up code from running, so each helper is
 * exercised alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHelpersTest {

    @Test
    fun sessionAnalyticsMergesHeaderClicksPerLabel() {
        // SessionAnalytics.events is a global map keyed by event class, so events logged elsewhere
        // would be merged into this test's event without this clear.
        SessionAnalytics.events.clear()
        // Three clicks on two labels: "a" twice and "b" once.
        listOf("a", "a", "b").forEach { SessionAnalytics.logEvent(BanHeaderClicksEvent(it)) }
        // A second event of the same class is merged into the entry already stored rather than
        // added, so there is one BanHeaderClicksEvent holding per-label counts.
        val merged = SessionAnalytics.events[BanHeaderClicksEvent::class.java] as BanHeaderClicksEvent
        assertEquals(mapOf("a" to 2, "b" to 1), merged.clicks)
        // buildEvents yields one event per distinct label: two labels give two events.
        assertEquals(2, merged.buildEvents().size)
    }

    @Test
    fun dialogButtonListenerActsByKind() {
        // setup() drives the activity through create, start and resume, so Robolectric records the
        // activities it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The dialog and button index passed to onClick are null and 0, so only the kind given to
        // the constructor (3 here, 4 below) decides which intent is started.
        DialogButtonListener(activity, 3).onClick(null, 0)
        // nextStartedActivity removes the intent it returns, so the read after kind 4 sees only
        // that click's intent.
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), update.data)
        DialogButtonListener(activity, 4).onClick(null, 0)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Only the part after the URI scheme is checked, and it must be the package name.
        assertEquals(activity.packageName, settings.data!!.schemeSpecificPart)
    }

    /**
     * The callback ignores the selection, because these tests only read the model's bindable
     * fields.
     */
    private fun pickerModel() = DateTimePickerViewModel(object : DateTimeCallback {
        override fun onDateTimeSelected(dateTime: LocalDateTime) {}
    })

    @Test
    fun bindablePropertyNotifiesItsOwnIdOnlyOnChange() {
        val model = pickerModel()
        val ids = mutableListOf<Int>()
        // Records every property id the model notifies, in order.
        model.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ids.add(propertyId)
            }
        })
        // The first assignment is a change from the default (one notice is expected); the
        // identical second assignment must not notify again.
        model.datePickerVisible = false
        model.datePickerVisible = false
        // BR holds the data-binding ids, so the single notice must carry datePickerVisible's own
        // id and not a catch-all id.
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
        // Saving writes the model's bindable state into outState. That bundle is the only link
        // between the two models.
        ViewModelCallbacks(before).onActivitySaveInstanceState(activity, outState)

        // A new model starts from defaults, so matching values below can only come from the
        // bundle.
        val after = pickerModel()
        // The calls follow an activity's order: created with the saved bundle, then started.
        ViewModelCallbacks(after).apply {
            onActivityCreated(activity, outState)
            onActivityStarted(activity)
        }
        assertEquals(false, after.datePickerVisible)
        assertEquals(picked, after.selectedDateTime)
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Both filter tests use the same "filters" file.
     */
    private fun filtersStorage() = FiltersStorage(RuntimeEnvironment.getApplication().getSharedPreferences("filters", 0))

    @Test
    fun filterEditorStoresTonnageAndAdrForTheNextScreen() {
        val app = RuntimeEnvironment.getApplication()
        val storage = filtersStorage()
        val userManager = UserManager(UserStorage(app, MoshiHolder(Moshi.Builder().build())))
        val premium = PremiumState(userManager, PremiumStorage(app), SubscriptionsStorage(app), storage)
        // Both navigator calls are no-ops, since saving a filter is not expected to show a message
        // or open the paywall.
        val navigator = object : FilterNavigator {
            override fun showMessage(textRes: Int) {}
            override fun openPaywall() {}
        }
        FilterEditorViewModel(navigator, storage, userManager, premium).apply {
            tonnageGvm = 12.5
            tonnageAxis = 7.0
            // A trailer tonnage of 0.0 is expected to leave trailerEnabled false when the editor
            // is reopened.
            tonnageTrailer = 0.0
            adr = false
            // createFiltersWrapper(true) writes the edited values to the storage, which is what a
            // second editor reads.
            createFiltersWrapper(true)
        }
        // A new editor over the same storage loads the saved tonnages when it is constructed.
        val reopened = FilterEditorViewModel(navigator, storage, userManager, premium)
        assertEquals(listOf(12.5, 7.0, 0.0), listOf(reopened.tonnageGvm, reopened.tonnageAxis, reopened.tonnageTrailer))
        assertEquals(false, reopened.trailerEnabled)
        assertEquals(AdrFilter(false), storage.getAdrFilter())
    }

    @Test
    fun filterPrefsComeBackFromTheirJson() {
        val storage = filtersStorage()
        val hours = HoursRangeFilter("DE", Date(1_800_000_000_000L), LocalTime.of(6, 0), LocalTime.of(22, 30))
        // Moshi needs the element type to read or write a List<HoursRangeFilter>; List::class
        // alone would lose it.
        val hoursType = Types.newParameterizedType(List::class.java, HoursRangeFilter::class.java)
        // Writes each key in the form the storage reads it: JSON for most filters, but the Euro
        // class as its bare enum name. commit() writes synchronously, so the reads below see the
        // values.
        storage.preferences.edit()
            .putString("countries_filter", storage.moshi.adapter(CountriesFilter::class.java).toJson(CountriesFilter(listOf("AT"))))
            .putString("engine_filter", storage.moshi.adapter(EngineFilter::class.java).toJson(EngineFilter(listOf(EngineType.GAS))))
            .putString("euro_emission_class_filter", EmissionClass.EURO_2.name)
            .putString("hours_filter", storage.moshi.adapter<List<HoursRangeFilter>>(hoursType).toJson(listOf(hours)))
            .commit()

        // The engine and Euro class filters count only while eco-city is switched on.
        assertEquals(false, storage.getFilters().filters.any { it is EngineFilter })
        // The same stored engine and Euro entries now appear in getFilters() once this flag is
        // true.
        storage.preferences.edit().putBoolean("enabled_eco_city_filter", true).commit()
        val filters = storage.getFilters().filters
        // single() fails on zero or several matches, so each filter must appear exactly once.
        assertEquals(CountriesFilter(listOf("AT")), filters.filterIsInstance<CountriesFilter>().single())
        assertEquals(EngineFilter(listOf(EngineType.GAS)), filters.filterIsInstance<EngineFilter>().single())
        assertEquals(EuroEmissionClassFilter(EmissionClass.EURO_2), filters.filterIsInstance<EuroEmissionClassFilter>().single())
        // Hour ranges come back through hoursFilters(), not through getFilters().
        assertEquals(listOf(hours), storage.hoursFilters().filters)
    }
}
