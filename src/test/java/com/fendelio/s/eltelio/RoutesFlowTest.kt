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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.RestStubServer
import java.io.File

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RoutesFlowTest {

    companion object {
        private lateinit var server: RestStubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = RestStubServer.start(0, File("stubs/server/data.json"))
            System.setProperty("bans.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("bans.api.url")
            server.stop()
        }
    }

    /** The next test starts the app as a new process would: the Realtime Database stand-in's instance is left unused. */
    @After
    fun freshProcess() {
        AppHost.endProcess()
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

    /** Picks Berlin to Paris and taps Apply. */
    private fun search(): RouteActivity {
        val screen = openRoutes()
        pick(screen, 0, "Berl")
        pick(screen, 1, "Pari")
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Berlin, Germany", "Paris, France")))
        views(screen.window.decorView).filterIsInstance<Button>().first { it.text.toString() == "Apply" }.performClick()
        settle(3000)
        return screen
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
    }
}
