package com.fendelio.s.eltelio

import com.fendelio.eltelio.roads.RouteActivity
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.widget.SearchLocationToolbar
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment
import com.fendelio.s.eltelio.widget.SearchLocationExtensionToolbar
import org.threeten.bp.*
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialog.ConfirmationDialogFragment
import com.fendelio.s.eltelio.location.model.GpsCoordinates
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import premiumdialog.PremiumDialog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RoutesFlowTest {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    /** The main screen of a signed-in driver, and the route screen opened from its bottom bar. */
    private fun openRoutes(): RouteActivity {
        (AppHost.app as BansForTrucksApplication).userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // The freemium route limit as the remote config sets it.
        AppHost.app.getSharedPreferences("premium", 0).edit().putLong("limit_of_search_routes_in_freemium", 3).commit()
        val main = AppHost.start()
        views(main.window.decorView).filterIsInstance<BottomNavigationView>().first().selectedItemId = R.id.route
        return follow(main) as RouteActivity
    }

    /** Taps the start (0) or destination (1) row and opens the place picker it asks for. */
    private fun openPicker(screen: RouteActivity, row: Int): Pair<Intent, PlaceAutocompleteActivity> {
        val toolbar = views(screen.window.decorView).filterIsInstance<SearchLocationToolbar>().first()
        views(toolbar.getChildAt(0)).filterIsInstance<TextView>()[row].performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(5547 + row, started.requestCode)
        return started.intent to AppHost.launch(started.intent) as PlaceAutocompleteActivity
    }

    private fun suggestions(picker: PlaceAutocompleteActivity, query: String): RecyclerView {
        views(picker.window.decorView).filterIsInstance<SearchView>().first().setQuery(query, false)
        settle(2000)
        return views(picker.window.decorView).filterIsInstance<RecyclerView>().first()
    }

    /** Picks the first suggestion for [query] as start (0) or destination (1) and hands the result back. */
    private fun pick(screen: RouteActivity, row: Int, query: String) {
        val (intent, picker) = openPicker(screen, row)
        suggestions(picker, query).getChildAt(0).performClick()
        settle(1500)
        shadowOf(screen).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle(500)
    }

    /**
     * Departure on the next Wednesday at 19:00 whose day and next day are no holidays of the bundled bans: the bans
     * on the way (France's weekday eco ban on both days) are the same on any day the tests run.
     */
    private fun plainWednesdayEvening(): LocalDateTime {
        val holidays = listOf(MonthDay.of(1, 1), MonthDay.of(5, 1), MonthDay.of(5, 8), MonthDay.of(7, 14), MonthDay.of(10, 3), MonthDay.of(12, 25))
        var day = LocalDate.now().with(org.threeten.bp.temporal.TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
        while (MonthDay.from(day) in holidays || MonthDay.from(day.plusDays(1)) in holidays) day = day.plusWeeks(1)
        return day.atTime(19, 0)
    }

    /** Picks Berlin to Paris, sets the [options] and taps Apply. */
    private fun search(options: (RouteActivity) -> Unit = { it.vm.searchDate = plainWednesdayEvening() }): RouteActivity {
        val screen = openRoutes()
        pick(screen, 0, "Berl")
        pick(screen, 1, "Pari")
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Berlin, Germany", "Paris, France")))
        options(screen)
        apply(screen)
        return screen
    }

    /** Taps Apply and waits for the routes. */
    private fun apply(screen: RouteActivity) {
        views(screen.window.decorView).filterIsInstance<Button>().first { it.text.toString() == "Apply" }.performClick()
        settle(3000)
    }

    @Test
    fun routeSearchBetweenTwoPickedPlacesListsTheComputedRoutesAndCountsAgainstTheLimit() {
        val screen = search()
        val list = screen.binding.resultsList
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        println("routes: $rows")
        // Berlin to Paris: about 880 km in a straight line, 1.2 road factor, in the stand-in's routing,
        // through Germany, Belgium and France, with a flag for each.
        val row = rows.first().joinToString(" | ")
        assertTrue(row, row.startsWith("2 bans in 3 countries | Route 1 | DE | BE | FR") && row.endsWith("1052km"))
        assertEquals(1L, AppHost.app.getSharedPreferences("LIMIT_DATA", 0).getLong("route_search", 0))
        // A second search, to Vienna, shows its own route's countries.
        pick(screen, 1, "Vien")
        apply(screen)
        val second = texts(list.getChildAt(0))
        assertTrue(second.toString(), "AT" in second && "BE" !in second && "FR" !in second)
    }

    @Test
    fun placePickerSuggestsFromThreeCharactersAndReturnsThePlace() {
        val screen = openRoutes()
        val (_, picker) = openPicker(screen, 0)
        // Under three characters only the current-location row stays.
        val short = suggestions(picker, "Be")
        println("short: " + (0 until short.childCount).map { texts(short.getChildAt(it)) })
        assertTrue((0 until short.childCount).none { "Berlin, Germany" in texts(short.getChildAt(it)) })
        val list = suggestions(picker, "Ber")
        assertEquals(listOf("Berlin, Germany"), texts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        settle(1500)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("Berlin, Germany", shadowOf(picker).resultIntent.getParcelableExtra<Place>("PLACE")!!.label)
    }

    @Test
    fun aQueryShortenedWhileItsSearchIsAnsweredKeepsNoSuggestions() {
        val screen = openRoutes()
        // The typing pause runs on a clock the test moves.
        val clock = io.reactivex.schedulers.TestScheduler()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (_, picker) = openPicker(screen, 0)
            settle(500)
            val field = views(picker.window.decorView).filterIsInstance<SearchView>().first()
            field.setQuery("Berlin", false)
            clock.advanceTimeBy(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Deleted to two characters before Berlin's answer reaches the list.
            field.setQuery("Be", false)
            settle(500)
            clock.advanceTimeBy(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            settle(500)
            val list = views(picker.window.decorView).filterIsInstance<RecyclerView>().first()
            assertTrue((0 until list.childCount).none { "Berlin, Germany" in texts(list.getChildAt(it)) })
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    @Test
    fun routeDetailsListTheCountriesOnTheRouteWithTheirBans() {
        val screen = search()
        screen.binding.resultsList.getChildAt(0).performClick()
        val details = follow(screen)
        assertTrue(details is RouteDetailsActivity)
        val list = views(details.window.decorView).filterIsInstance<RecyclerView>().first()
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        println("details: $rows")
        // One card per country on the route, in route order, each with its bans on the travel days.
        assertEquals(listOf("Germany", "Belgium", "France"), rows.map { it.first() })
        assertEquals(listOf("0 bans", "0 bans", "2 bans"), rows.map { it.last() })
        // A tap on France's card opens its bans under their days.
        views(list.getChildAt(2)).first { it.hasOnClickListeners() }.performClick()
        settle()
        val france = texts(list.getChildAt(2))
        assertTrue(france.toString(), france.size > rows[2].size)
        // Each of the two travel days heads its bans with its date.
        assertEquals(france.toString(), 2, france.count { Regex("[A-Z][a-z]{2} \\d{1,2}, \\d{4}").matches(it) })
    }

    /** The device's last known position, as its location provider holds it. */
    private fun position(latitude: Double, longitude: Double) {
        val manager = AppHost.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = 1 })
    }

    /** Answers the permission request [activity] made last, as the system's prompt does; returns its request code. */
    private fun answerPermission(activity: Activity, granted: Boolean): Int {
        settle(500)
        val request = shadowOf(activity).lastRequestedPermission
        val permissions = request.requestedPermissions
        if (granted) shadowOf(AppHost.app).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        settle(1000)
        return request.requestCode
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Asks again after a denial: the app explains first ([ask] is the user's tap), and its Yes shows the prompt. */
    private fun askWithRationale(ask: () -> Unit) {
        shadowOf(AppHost.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        ask()
        settle(500)
        assertTrue(dialogTexts().toString(), "The app uses your location to plan the route from where you are." in dialogTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun placePickersCurrentLocationRowAsksForThePermissionAndReturnsThePosition() {
        position(52.52, 13.405)
        val screen = openRoutes()
        val (intent, picker) = openPicker(screen, 0)
        val row = views(picker.window.decorView).filterIsInstance<RecyclerView>().first().getChildAt(0)
        assertEquals(listOf("My location"), texts(row))
        // Denied with no rationale to show: only the settings can grant it now.
        views(row).filterIsInstance<TextView>().first().performClick()
        assertEquals(0, answerPermission(picker, false))
        assertTrue(dialogTexts().toString(), "Location access is off. Turn it on in the app settings to use your location." in dialogTexts())
        // Tapped again: the rationale, then the prompt, granted: the position is the start.
        askWithRationale { views(row).filterIsInstance<TextView>().first().performClick() }
        assertEquals(0, answerPermission(picker, true))
        assertEquals(Place("", GpsCoordinates(52.52, 13.405), true), shadowOf(picker).resultIntent.getParcelableExtra<Place>("PLACE"))
        shadowOf(screen).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle(500)
        assertTrue("My location" in texts(screen.binding.locationToolbar))
    }

    @Test
    fun routeScreensCurrentLocationRunsThePermissionFlow() {
        val screen = openRoutes()
        // No view in the tree binds the model's GPS action; it is called as such a button would call it.
        screen.vm.onCurrentLocationClick()
        assertEquals(1, answerPermission(screen, false))
        assertTrue(dialogTexts().toString(), "Location access is off. Turn it on in the app settings to use your location." in dialogTexts())
        askWithRationale { screen.vm.onCurrentLocationClick() }
        // Granted, but the device holds no position yet.
        assertEquals(1, answerPermission(screen, true))
        assertTrue("Your location is not available" in texts(screen.window.decorView))
        position(48.85, 2.35)
        screen.vm.onCurrentLocationClick()
        settle(1000)
        assertEquals(Place("", GpsCoordinates(48.85, 2.35), true), screen.vm.originPlace)
        assertTrue("My location" in texts(screen.binding.locationToolbar))
    }

    /** Taps the bottom bar's route item on [screen]; the screen it starts, if any. */
    private fun tapRoute(screen: Activity): String? {
        views(screen.window.decorView).filterIsInstance<BottomNavigationView>().first().selectedItemId = R.id.route
        settle(500)
        return shadowOf(screen).nextStartedActivity?.component?.className
    }

    private fun shownDialog(screen: AppCompatActivity) = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    @Test
    fun routeItemOpensTheRouteScreenAsTheGateDecides() {
        val app = AppHost.app as BansForTrucksApplication
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // Premium sold in the app, and no free route searches.
        val config = app.getSharedPreferences("premium", 0)
        config.edit().putLong("limit_of_search_routes_in_freemium", 0).commit()
        val main = AppHost.start() as AppCompatActivity
        assertNull(tapRoute(main))
        assertTrue(shownDialog(main) is PremiumDialog)
        // A premium user passes the limit.
        app.getSharedPreferences("user", 0).edit().putBoolean("force_premium_gold", true).commit()
        assertEquals(RouteActivity::class.java.name, tapRoute(main))
        // Premium not sold in the app: the driver's account opens the route, a session without a token does not.
        app.getSharedPreferences("user", 0).edit().putBoolean("force_premium_gold", false).commit()
        config.edit().putBoolean("enabled_premium_in_app", false).commit()
        assertEquals(RouteActivity::class.java.name, tapRoute(main))
        app.userManager.userStorage.prefs.edit().remove("access_token").commit()
        assertNull(tapRoute(main))
        val message = shownDialog(main)
        assertTrue(message is ConfirmationDialogFragment)
        assertTrue("The route planner is available in Premium." in texts(message.dialog!!.window!!.decorView))
    }

    @Test
    fun eachSearchCountsAgainstTheFreemiumLimitUntilThePaywall() {
        val screen = search()
        val counted = { AppHost.app.getSharedPreferences("LIMIT_DATA", 0).getLong("route_search", 0) }
        val apply = views(screen.window.decorView).filterIsInstance<Button>().first { it.text.toString() == "Apply" }
        // Up to the limit (3); the fourth search is not made, the paywall is, and closing it leaves the screen.
        repeat(3) { apply.performClick(); settle(1000) }
        assertEquals(3L, counted())
        val paywall = shownDialog(screen)
        assertTrue(paywall is PremiumDialog)
        paywall.dialog!!.dismiss()
        settle(500)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun arrivalDateAndTimePickedOnTheRouteScreenReachTheSearch() {
        lateinit var day: CheckedTextView
        val screen = search { screen ->
            // The options row: departure (4), arrival (6), date and time (8).
            val options = views(screen.window.decorView).filterIsInstance<SearchLocationExtensionToolbar>().first().getChildAt(0) as ViewGroup
            options.getChildAt(6).performClick()
            options.getChildAt(8).performClick()
            settle(1000)
            val picker = screen.supportFragmentManager.fragments.filterIsInstance<DateTimePickerDialogFragment>().single()
            // A later day of this month in the calendar (today on its last day), then 14:30 on the dial (handed on as the dial hands a touch on).
            day = views(picker.binding.calendarView).filterIsInstance<CheckedTextView>()
                .let { days -> days.firstOrNull { it.isEnabled && it.isShown && it.text.toString().toInt() > LocalDate.now().dayOfMonth }
                    ?: days.first { it.isShown && it.text.toString().toInt() == LocalDate.now().dayOfMonth } }
            day.performClick()
            picker.binding.timeTab.performClick()
            settle(500)
            // The dial's first frame, which this host does not draw by itself.
            val dial = picker.binding.radialPicker
            dial.draw(Canvas(Bitmap.createBitmap(dial.width, dial.height, Bitmap.Config.ARGB_8888)))
            picker.onValueSelected(0, 14, true)
            // The top of the minute dial reports 60, which is minute 0.
            picker.onValueSelected(1, 60, false)
            assertEquals(LocalTime.of(14, 0), picker.vm.selectedDateTime.toLocalTime())
            picker.onValueSelected(1, 30, false)
            picker.binding.confirmButton.performClick()
            settle(500)
        }
        // The stand-in routes backwards from the requested arrival.
        val arrival = LocalDateTime.of(LocalDate.now().withDayOfMonth(day.text.toString().toInt()), LocalTime.of(14, 30))
        assertEquals(arrival, screen.vm.routes.first().arrivalTime)
    }
}
