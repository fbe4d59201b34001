/*
 * Drives the app's main screen through the filter editor, calendar, hours picker, country search
 * and eco/city screens, under AppTestRunner with a RestServer class rule. mainScreen stores a
 * profile and a remote config value before AppHost.start, so each test begins on the main
 * activity. Navigation works in two steps. opened peeks the intent the caller started and launches
 * it with AppHost.launch, and returned later pops that intent and feeds the callee's result back.
 * Premium is turned on by writing flags into the user preferences. Views are found by walking view
 * trees with AppHost.views and AppHost.texts.
 */
package com.fendelio.s.eltelio

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.bans.filter.BanDynamicParamFilterView
import com.fendelio.s.eltelio.bans.filter.view.FilterActionBarIcon
import com.fendelio.s.eltelio.main.BansNavigationView
import app.databinding.BansBindingImpl
import com.fendelio.s.eltelio.bans.filter.FilterActivity
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.calendar.view.CalendarActivity
import com.fendelio.s.eltelio.countries.AllCountriesActivity
import com.fendelio.s.eltelio.eco.IxsaLixActivity
import filter.ui.SuggestionAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.fakes.RoboMenuItem
import ui.ScreenPosition
import ui.timerange.TimeRangePickerFragment
import com.fendelio.s.eltelio.user.model.UserProfile
import app.calendar.CalendarState
import com.google.firebase.database.FirebaseDatabase
import org.junit.ClassRule
import org.junit.Test
import android.widget.TextView
import app.databinding.BansHeaderBinding
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import storage.FiltersStorage
import java.util.Date
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.fendelio.s.eltelio.bans.filter.BanParametersFilterView
import com.kyleduo.switchbutton.SwitchButton
import app.databinding.SliderPanelBinding
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FiltersFlowTest {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    private fun mainScreen(premium: Boolean = false, cityVisits: Int = 1): FragmentActivity {
        val app = AppHost.app as BansForTrucksApplication
        // A stored token and profile; the start's result is cast to the main FragmentActivity just
        // below.
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // The free driver's remote configuration allows one eco/city visit a month, unless a test says otherwise.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.published["freemium_active_limit_cities"] = cityVisits
        val main = AppHost.start() as FragmentActivity
        // A driver the server made premium (after the start's profile sync).
        if (premium) app.getSharedPreferences("user", 0).edit().putBoolean("force_premium_gold", true).commit()
        return main
    }

    /**
     * single fails the test if the activity holds no BansFragment or more than one.
     */
    private fun bans(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<BansFragment>().single()

    /** Starts the activity [caller] asked for, as Android does. */
    private fun opened(caller: Activity): Activity = settle().let { AppHost.launch(shadowOf(caller).peekNextStartedActivity()!!) }.also { settle() }

    /** Hands [callee]'s result back to [caller]. */
    private fun returned(caller: Activity, callee: Activity) {
        // nextStartedActivity pops the intent that opened only peeked, pairing the callee's result
        // with the request that started it.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivity, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        settle()
    }

    /**
     * A filter may be a single filter or a FiltersWrapper of several; either way the first
     * CountriesFilter's banned codes come back, or null if there is none.
     */
    private fun countryCodes(filter: Filter?): List<String>? =
        ((filter as? FiltersWrapper)?.filters ?: listOfNotNull(filter)).filterIsInstance<CountriesFilter>().firstOrNull()?.bannedCountries

    private fun editor(main: FragmentActivity): FilterActivity {
        // Takes one pending intent off the queue. When editor is called a second time, the earlier
        // editor's intent, only peeked, is removed here, so the peek in opened sees the new one.
        shadowOf(main).nextStartedActivity
        views(main.window.decorView).filterIsInstance<FilterActionBarIcon>().single().performClick()
        return opened(main) as FilterActivity
    }

    private fun grid(editor: FilterActivity) =
        views(editor.window.decorView).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? SuggestionAdapter }.single()

    private fun tap(activity: Activity, text: String) =
        views(activity.window.decorView).first { it is TextView && it.text.toString() == text }.performClick().also { settle() }

    @Test
    fun filterEditorSendsTheChosenCountryBackToTheList() {
        val main = mainScreen()
        val editor = editor(main)
        val grid = grid(editor)
        // The editor opens with every country ticked, and more than 20 of them.
        assertTrue(grid.items.size > 20 && grid.items.all { it.selected })
        editor.onOptionsItemSelected(RoboMenuItem(R.id.uncheckAll))
        assertTrue(grid.items.none { it.selected })
        // Calls the item's own listener, as a tap would, leaving Germany as the only ticked
        // country.
        grid.items.first { it.country.code == "DE" }.let { it.listener.onCountrySelected(it.country) }
        tap(editor, "Apply")
        // Apply finishes the editor with its result, which returned then hands to the main screen.
        assertTrue(editor.isFinishing)
        returned(main, editor)
        val list = bans(main).bansViewModel
        // The filter lists unticked countries as banned, so Germany, the one ticked, is absent,
        // and every ban shown is German.
        assertFalse("DE" in countryCodes(list.state.filter)!!)
        assertTrue(list.currentBans.isNotEmpty() && list.currentBans.all { it.country.code == "DE" })
    }

    @Test
    fun filterEditorWipesAFreeDriversSavedFilterAndKeepsAPremiumDriversOne() {
        val main = mainScreen()
        val saved = main.getSharedPreferences("filters", 0)
        // A saved filter banning Germany, in the JSON form held in the filters preferences.
        saved.edit().putString("countries_filter", """{"banned_countries":["DE"]}""").commit()
        // For a free driver, opening the editor removes the saved countries filter, and the grid
        // shows every country ticked.
        assertTrue(grid(editor(main)).items.all { it.selected })
        assertFalse(saved.contains("countries_filter"))
        // After premium is turned on, the same saved filter survives the editor, and Germany alone
        // is unticked.
        main.getSharedPreferences("user", 0).edit().putBoolean("force_premium_gold", true).commit()
        saved.edit().putString("countries_filter", """{"banned_countries":["DE"]}""").commit()
        assertEquals(listOf("DE"), grid(editor(main)).items.filter { !it.selected }.map { it.country.code })
    }

    @Test
    fun filterEditorAsksAFreeDriverForGoldForTonnageAndForPlusForEcoCity() {
        val main = mainScreen()
        main.getSharedPreferences("premium", 0).edit().putLong("number_of_city_ban_in_month_freemium", 0).commit()
        (AppHost.app as BansForTrucksApplication).userManager.userStorage.prefs.edit().putBoolean("support_premium_platinum", false).commit()
        val editor = editor(main)
        views(editor.window.decorView).filterIsInstance<SwitchButton>().single().performClick()
        settle()
        assertTrue(editor.supportFragmentManager.fragments.single() is PremiumEcoRequiredDialogFragment)
        // The refused switch leaves the eco/city filter off.
        assertFalse(editor.filterViewModel.enabledIxsaLixFilter)
        (editor.supportFragmentManager.fragments.single() as DialogFragment).dismissAllowingStateLoss()
        settle()
        val parameters = views(editor.window.decorView).filterIsInstance<BanParametersFilterView>().single()
        // The parameters view's first child carries a SliderPanelBinding, and its gvm layout is
        // the tonnage choice the free driver is refused.
        DataBindingUtil.getBinding<SliderPanelBinding>(parameters.getChildAt(0))!!.gvmLayout.performClick()
        settle()
        assertTrue(editor.supportFragmentManager.fragments.single() is PremiumRequiredDialogFragment)
        assertFalse(editor.filterViewModel.filterRepository.tonnageGvmSelected)
    }

    private fun calendar(main: FragmentActivity): CalendarActivity {
        (bans(main).binding as BansBindingImpl).calendarButton.performClick()
        return opened(main) as CalendarActivity
    }

    /** The list's range after the calendar's OK: its first day and length; its bans lie in it. */
    private fun rangeAfterOk(main: FragmentActivity, calendar: CalendarActivity): Pair<CalendarDay, Int> {
        tap(calendar, "OK")
        returned(main, calendar)
        val list = bans(main).bansViewModel
        // One CalendarDay for each day of the list's range, stepping one day (86,400,000 ms) from
        // dateFrom; e.g. 14 days gives today and the 13 days after it.
        val days = (0 until list.state.days).map { CalendarDay.from(Date(list.state.dateFrom.time + it * 86_400_000L)) }
        assertTrue(list.currentBans.isNotEmpty() && list.currentBans.all { CalendarDay.from(it.day) in days })
        return CalendarDay.from(list.state.dateFrom) to list.state.days
    }

    @Test
    fun calendarRefusesAFreeDriverThirtyDaysAndHandsFourteenToTheList() {
        val main = mainScreen()
        val list = bans(main).bansViewModel
        val calendar = calendar(main)
        // The calendar opens on the list's range, given by the index of its last day.
        assertEquals(CalendarState(list.state.dateFrom, list.state.days - 1), calendar.intent.getParcelableExtra<CalendarState>("CALENDAR_DATA"))
        tap(calendar, "30 days")
        // The free driver's 30 days is refused with the platinum dialog, and the 14-day choice
        // that follows still goes through.
        assertTrue(calendar.supportFragmentManager.fragments.single() is PremiumPlatinumRequiredDialogFragment)
        tap(calendar, "14 days")
        assertEquals(CalendarDay.today() to 14, rangeAfterOk(main, calendar))
    }

    @Test
    fun calendarHandsAPremiumDriversThirtyDaysToTheList() {
        val main = mainScreen(premium = true)
        val calendar = calendar(main)
        tap(calendar, "30 days")
        // A premium driver gets no dialog for 30 days.
        assertTrue(calendar.supportFragmentManager.fragments.isEmpty())
        assertEquals(CalendarDay.today() to 30, rangeAfterOk(main, calendar))
    }

    @Test
    fun hoursActionAsksAFreeDriverForPremiumAndStoresAPremiumDriversHours() {
        val main = mainScreen()
        val fragment = bans(main)
        // A lambda, so each call finds the header binding as the list holds it at that moment,
        // including after the clicks below.
        val header = { views(fragment.binding.banList).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BansHeaderBinding }.first { it.viewModel != null } }
        header().caption.performClick()
        settle()
        val offer = fragment.childFragmentManager.fragments.single()
        assertTrue(offer is PremiumPlatinumRequiredDialogFragment)
        (offer as DialogFragment).dismissAllowingStateLoss()
        main.getSharedPreferences("user", 0).edit().putBoolean("force_premium_gold", true).commit()
        val ban = header().viewModel.ban
        header().caption.performClick()
        settle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<TimeRangePickerFragment>().single()
        // Two values are picked with the PM label tapped between them; the stored range is checked
        // below as start hour 8 and end hour 12.
        picker.onValueSelected(0, 8, false)
        picker.binding.pmLabel.performClick()
        picker.onValueSelected(0, 12, false)
        picker.binding.button.performClick()
        settle()
        val stored = FiltersStorage(main.getSharedPreferences("filters", 0)).hoursFilters().filters.single() as HoursRangeFilter
        // The stored filter is keyed by the header ban's country and day, and holds hours 8 to 12.
        assertEquals(listOf(ban.country.code, ban.day, 8, 12), listOf(stored.countyCode, stored.day, stored.startHour.hour, stored.endHour.hour))
        // The header's view model must now report that same stored filter as selected.
        assertEquals(stored, header().viewModel.getSelectedFilter())
        // Confirming closes the picker.
        assertTrue(fragment.childFragmentManager.fragments.none { it is TimeRangePickerFragment })
    }

    @Test
    fun allCountriesSearchOpensTheBansOfOneCountry() {
        val main = mainScreen()
        views(main.window.decorView).filterIsInstance<BansNavigationView>().single().menu.performIdentifierAction(R.id.all_countries, 0)
        val countries = opened(main) as AllCountriesActivity
        // The partial text "germ" must narrow the list to DE alone.
        views(countries.window.decorView).filterIsInstance<EditText>().first().setText("germ")
        settle()
        assertEquals(listOf("DE"), countries.countriesAdapter.countries.map { it.code })
        // Selecting the one country starts another activity, whose list must show only that
        // country's bans.
        countries.countriesViewModel.selectCountry(countries.countriesAdapter.countries.single())
        val single = opened(countries)
        val list = bans(single as FragmentActivity).bansViewModel
        assertTrue(list.currentBans.isNotEmpty() && list.currentBans.all { it.country.code == "DE" })
    }

    @Test
    fun countryHeaderOpensTheBansOfItsCountry() {
        val main = mainScreen()
        val fragment = bans(main)
        val ban = fragment.bansViewModel.currentBans.first()
        // The "Country" tag marks the click as coming from the country header, which must open a
        // new activity of that country's bans.
        fragment.bansViewModel.onBanClicked(ban, ScreenPosition(fragment.binding.banList, "Country"))
        val single = opened(main) as FragmentActivity
        val list = bans(single).bansViewModel
        assertTrue(list.currentBans.isNotEmpty() && list.currentBans.all { it.country.code == ban.country.code })
    }

    @Test
    fun ecoCityRowOpensTheEcoCityBansOfItsCountryAndDayAndTheSearchNarrowsThemByCity() {
        val main = mainScreen()
        val fragment = bans(main)
        // Stuttgart's city ban, the one eco/city ban of Germany in the bundled database.
        val ban = fragment.bansViewModel.currentBans.first { it.id == 30L }
        fragment.openIxsaLix(listOf(ban), emptyList())
        val eco = opened(main) as IxsaLixActivity
        assertEquals(ban.day, eco.viewModel.day)
        // Counts both kinds, so the search check does not depend on which list Stuttgart's ban is
        // counted in.
        val shown = { eco.viewModel.ecoBanCount + eco.viewModel.cityBanCount }
        val search = views(eco.window.decorView).filterIsInstance<EditText>().single()
        search.setText("Nowhere")
        settle()
        assertEquals(0, shown())
        // Upper-case "STUTT" must still find the one ban, so the search does not require the
        // name's own case.
        search.setText("STUTT")
        settle()
        assertEquals(1, shown())
    }

    @Test
    fun aFreeDriversEcoCityRecordFromLastMonthLeavesThisMonthsWholeAllowance() {
        // The record is stamped with the previous month and shows 3 clicks, which would fill a
        // limit of 3 if it counted for this month.
        val month = app.core.DateProvider().getMonthValue().toLong()
        FirebaseDatabase.getInstance().getReference("limits").child("1").child("PLUS_MONTH")
            .setValue(com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit(1, month - 1, clickedIxsaLixBans = 3))
        // Three visits allowed this month: the loop uses all of them, so the fourth open must be
        // refused.
        val main = mainScreen(cityVisits = 3)
        val fragment = bans(main)
        val ban = fragment.bansViewModel.currentBans.first { it.id == 30L }
        repeat(3) {
            fragment.openIxsaLix(listOf(ban), emptyList())
            // Builds the eco screen from the intent the fragment started, which also takes that
            // intent off the queue. It then runs the screen from setup to destroy.
            org.robolectric.Robolectric.buildActivity(IxsaLixActivity::class.java, shadowOf(main).nextStartedActivity!!).setup().pause().stop().destroy()
            settle()
        }
        fragment.openIxsaLix(listOf(ban), emptyList())
        settle()
        // No intent: the fourth open started nothing and showed a premium dialog instead.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(fragment.childFragmentManager.fragments.any { it is PremiumEcoRequiredDialogFragment || it is PremiumPlatinumRequiredDialogFragment })
    }

    @Test
    fun aPlatinumDriversEuroClassTappedInTheFilterEditorNarrowsTheList() {
        val main = mainScreen()
        main.getSharedPreferences("user", 0).edit().putBoolean("force_premium_platinum", true).commit()
        // Stuttgart's, Milan's and Tyrol's bans of the bundled database ask for Euro 5, 6 and 3.
        val cityBans = { bans(main).bansViewModel.currentBans.map { it.id }.filter { it in listOf(30L, 32L, 33L) } }
        assertTrue(cityBans().isNotEmpty())
        val editor = editor(main)
        // The engine and Euro class sections come with the eco/city switch.
        views(editor.window.decorView).filterIsInstance<SwitchButton>().single().performClick()
        settle()
        val choices = views(editor.window.decorView).filterIsInstance<BanDynamicParamFilterView>().filter { it.isShown }
            .map { views(it).filterIsInstance<RecyclerView>().single().adapter!!.itemCount }
        // Two sections shown, one with 4 choices and one with 7; sorted, so their order on screen
        // does not matter.
        assertEquals(listOf(4, 7), choices.sorted())
        // The Euro 6 choice is the clickable view whose only text is "Euro 6".
        views(editor.window.decorView).first { it.hasOnClickListeners() && texts(it) == listOf("Euro 6") }.performClick()
        tap(editor, "Apply")
        returned(main, editor)
        // After Euro 6 is chosen, none of the three city bans is left in the list.
        assertEquals(emptyList<Long>(), cityBans())
    }
}
