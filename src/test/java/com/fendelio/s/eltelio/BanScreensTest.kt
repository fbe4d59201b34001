/*
 * Exercises the filter, time-range and calendar view models and the country list under
 * Robolectric. Each is built by hand from real storage objects over shared preferences rather than
 * through the app's dependency graph. The country list comes from CountryProvider over
 * CountriesCache and CountryFlags, and the filter tests share the private preferences file
 * bans_filters_test through FiltersStorage. View and navigator interfaces are replaced by
 * anonymous objects that record what the view model asks for (ranges, premium dialogs, the country
 * picker, the shown filter), and the assertions check those records. Users are built without
 * signing in or subscribing, and the assertions expect a free user's limits.
 */
package com.fendelio.s.eltelio

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.graphics.drawable.ColorDrawable
import app.bans.StringStateHolder
import app.core.DateProvider
import app.firebase.FirebaseDatabaseHolder
import com.fendelio.s.eltelio.bans.filter.FilterViewModel
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.freemium.GetLimitRequest
import com.fendelio.s.eltelio.bans.freemium.GetPlusLimitRequest
import com.fendelio.s.eltelio.bans.freemium.SendLimitRequest
import com.fendelio.s.eltelio.bans.freemium.SendPlusLimitRequest
import com.fendelio.s.eltelio.countries.model.Country
import com.google.firebase.database.FirebaseDatabase
import filter.ui.FilterEditorViewModel
import filter.ui.FilterNavigator
import filter.ui.FilterView
import app.calendar.CalendarState
import app.calendar.CalendarViewModel
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import backgrounds.DayBackground
import backgrounds.OvalBackground
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.squareup.moshi.Moshi
import navigator.CalendarNavigator
import subscriptions.SubscriptionsStorage
import views.CalendarView
import java.util.Calendar
import app.cache.CountriesCache
import app.countries.CountryFlags
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.squareup.moshi.Types
import filters.filterFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalTime
import storage.FiltersStorage
import ui.timerange.TimeRangeCallbacks
import ui.timerange.TimeRangeDatePickerArgs
import ui.timerange.TimeRangeViewModel
import java.text.Collator
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BanScreensTest {

    /**
     * A new context and preference file handle for each test instance; every FiltersStorage and
     * PremiumState within one test shares this file.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("bans_filters_test", Context.MODE_PRIVATE)

    @Test
    fun countriesListIsEveryFlaggedCountryByNameAndIsCached() {
        val cache = CountriesCache(context)
        // blockingGet waits for the source's single result.
        val countries = CountryProvider(cache, CountryFlags()).countriesSource().blockingGet()
        // The set of codes equals CountryFlags' codes: every flagged country appears and nothing
        // else.
        assertEquals(CountryFlags().countryCodes, countries.map { it.code }.toSet())
        // The order must match a Collator sort by name in the default locale.
        assertEquals(countries.sortedWith { a, b -> Collator.getInstance().compare(a.name, b.name) }, countries)
        assertEquals(countries.toSet(), cache.countries!!.toSet())
        // Later reads come from the cache.
        cache.countries = countries.take(1)
        // Only the one cached country comes back, so the provider reads the cache instead of
        // building the list again.
        assertEquals(countries.take(1), CountryProvider(cache, CountryFlags()).countriesSource().blockingGet())
    }

    @Test
    fun oneCountryFilterBansEveryOtherCountry() {
        // filterFor("DE") gives a CountriesFilter that keeps DE by banning the rest.
        val filter = FiltersStorage(prefs).filterFor("DE") as CountriesFilter
        assertFalse("DE" in filter.bannedCountries)
        // The banned set is every flagged code minus DE.
        assertEquals(CountryFlags().countryCodes - "DE", filter.bannedCountries.toSet())
    }

    @Test
    fun hoursFilterOpensWithTheStoredHoursOfItsCountryAndDay() {
        val storage = FiltersStorage(prefs)
        // One fixed instant, so the stored filters and the lookup use the same day.
        val day = Date(1_700_000_000_000L)
        // Moshi needs the parameterized List<HoursRangeFilter> type to write the list.
        val type = Types.newParameterizedType(List::class.java, HoursRangeFilter::class.java)
        val stored = listOf(
            HoursRangeFilter("PL", day, LocalTime.of(1, 0), LocalTime.of(2, 0)),
            HoursRangeFilter("DE", day, LocalTime.of(8, 0), LocalTime.of(12, 30))
        )
        // PL is stored for the same day and comes first, so the expected DE hours show that the
        // country picks the entry.
        prefs.edit().putString("hours_filter", storage.moshi.adapter<List<HoursRangeFilter>>(type).toJson(stored)).commit()
        val callbacks = object : TimeRangeCallbacks {
            override fun onDone() {}
            override fun showTimePicker() {}
        }

        val viewModel = TimeRangeViewModel(TimeRangeDatePickerArgs("DE", day), StringStateHolder(), callbacks, storage)
        // 08:00 to 12:30 comes from the DE entry.
        assertEquals(LocalTime.of(8, 0), viewModel.startTime)
        assertEquals(LocalTime.of(12, 30), viewModel.endTime)

        // An end before the start is refused.
        viewModel.endTime = LocalTime.of(7, 0)
        // 07:00 falls before the 08:00 start and is refused; 09:00 falls after it and is accepted.
        viewModel.updateValidity()
        assertFalse(viewModel.isValidTime)
        viewModel.endTime = LocalTime.of(9, 0)
        viewModel.updateValidity()
        assertTrue(viewModel.isValidTime)
    }

    @Test
    fun calendarQuickRangesKeepAFreeUserWithinTheFreeDays() {
        val user = UserManager(UserStorage(context, MoshiHolder(Moshi.Builder().build())))
        val premium = PremiumState(user, PremiumStorage(context), SubscriptionsStorage(context), FiltersStorage(prefs))
        val ranges = mutableListOf<Pair<CalendarDay, CalendarDay>>()
        val dialogs = mutableListOf<Int>()
        val navigator = object : CalendarNavigator {
            override fun showMessage(messageRes: Int) {}
            override fun onRangeSelected(from: CalendarDay, to: CalendarDay) { ranges += from to to }
            override fun showPremiumDialog(messageRes: Int) { dialogs += messageRes }
            override fun returnResult() {}
            override fun clearSelectedDays() {}
            override fun clearFilterSelection() {}
        }
        val drawable = ColorDrawable()
        val view = CalendarView(DayBackground(drawable), DayBackground(drawable), DayBackground(drawable), OvalBackground(drawable))
        // The navigator records each range and premium dialog that the view model asks for.
        val viewModel = CalendarViewModel(view, navigator, user, premium, CalendarState(Date(), 0))

        viewModel.selectFourteenDays()
        // Fourteen days starting today end 13 days later, since today counts as the first day.
        val end = Calendar.getInstance().apply { add(Calendar.DATE, 13) }
        assertEquals(listOf(CalendarDay.today() to CalendarDay.from(end)), ranges)

        // 30 days are over a free user's 14: the premium dialog instead of a range.
        viewModel.selectThirtyDays()
        // Still one range: the 30-day request added none.
        assertEquals(1, ranges.size)
        assertEquals(listOf(R.string.calendar_30_feature_unavailable_message), dialogs)

        // The days picked on the calendar go back as their first day and last index.
        val days = viewModel.buildDays(CalendarState(Date(), 6))
        viewModel.setDays(days)
        assertEquals(CalendarState(days.first().date, 6), viewModel.saveState())
        assertTrue(viewModel.sevenDaysSelected)
    }

    @Test
    fun filterApplyAsksForACountryThenReturnsAndSavesTheFilter() {
        // Stored before the view model is built, so the test can see the screen remove it.
        prefs.edit().putBoolean("adr_filter", false).commit()
        val user = UserManager(UserStorage(context, MoshiHolder(Moshi.Builder().build())))
        val premium = PremiumState(user, PremiumStorage(context), SubscriptionsStorage(context), FiltersStorage(prefs))
        val holder = FirebaseDatabaseHolder(FirebaseDatabase.getInstance())
        val dates = DateProvider()
        // The four request objects share one FirebaseDatabaseHolder and UserManager.
        val limits = FreemiumLimitManager(context, premium, dates, GetLimitRequest(holder, user), GetPlusLimitRequest(holder, user),
            SendLimitRequest(holder, dates, user), SendPlusLimitRequest(holder, dates, user))
        val storage = FiltersStorage(prefs)
        var shown: Filter? = null
        var askedForCountry = false
        val view = object : FilterView {
            override fun showCountryPicker() { askedForCountry = true }
            override fun showCountries(countries: List<Country>, selectedItems: List<String>) {}
            override fun showSelectedItems(shortNames: List<String>) {}
            override fun showFilter(filter: Filter) { shown = filter }
            override fun dismiss() {}
        }
        val navigator = object : FilterNavigator {
            override fun showMessage(textRes: Int) {}
            override fun openPaywall() {}
        }
        val viewModel = FilterViewModel(FilterEditorViewModel(navigator, storage, user, premium), view, storage,
            CountryProvider(CountriesCache(context), CountryFlags()), premium, limits)
        // A free user's saved filter is wiped as the screen opens.
        assertFalse(prefs.contains("adr_filter"))

        // With no country chosen yet, applying opens the picker and shows no filter.
        viewModel.applyFilter()
        assertTrue(askedForCountry)
        assertEquals(null, shown)

        val countries = CountryProvider(CountriesCache(context), CountryFlags()).countriesSource().blockingGet()
        // The list is filled directly rather than loaded by the view model.
        viewModel.countries.addAll(countries)
        viewModel.applyCountrySelection()
        viewModel.toggleCountry(countries.first { it.code == "DE" })
        viewModel.applyFilter()
        // single() fails unless exactly one CountriesFilter was applied.
        val applied = (shown as FiltersWrapper).filters.filterIsInstance<CountriesFilter>().single()
        // Toggling DE leaves only DE in bannedCountries, unlike filterFor, which bans every other
        // country.
        assertEquals(listOf("DE"), applied.bannedCountries)
        // The same filter read back from storage shows that applying it also saved it.
        assertEquals(listOf("DE"), (storage.getFilters().filters.filterIsInstance<CountriesFilter>().single()).bannedCountries)
    }
}
