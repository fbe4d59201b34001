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
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.RestStubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RoutesFlowTest {

    companion object {
        private lateinit var server: RestStubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("robolectric.logging", "stdout")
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

    /** The main screen of a signed-in driver, and the route screen opened from its bottom bar. */
    private fun openRoutes(): RouteActivity {
        (AppHost.app as BansForTrucksApplication).userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // The freemium route limit as the remote config sets it.
        AppHost.app.getSharedPreferences("premium", 0).edit().putLong("limit_of_search_routes_in_freemium", 3).commit()
        val main = AppHost.start()
        views(main.window.decorView).filterIsInstance<BottomNavigationView>().first().selectedItemId = R.id.route
        return follow(main) as RouteActivity
    }

    /** Taps the start (0) or destination (1) row, types [query] in the place picker, taps the first suggestion and hands the result back. */
    private fun pick(screen: RouteActivity, row: Int, query: String): PlaceAutocompleteActivity {
        val toolbar = views(screen.window.decorView).filterIsInstance<SearchLocationToolbar>().first()
        views(toolbar.getChildAt(0)).filterIsInstance<TextView>()[row].performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(5547 + row, started.requestCode)
        val picker = AppHost.launch(started.intent) as PlaceAutocompleteActivity
        views(picker.window.decorView).filterIsInstance<SearchView>().first().setQuery(query, false)
        settle(2500)
        val list = views(picker.window.decorView).filterIsInstance<RecyclerView>().first()
        println("suggestions: " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
        list.getChildAt(0).performClick()
        settle(2000)
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return picker
    }

    @Test
    fun routeSearchBetweenTwoPickedPlacesListsTheComputedRoutes() {
        val screen = openRoutes()
        println("route screen: " + texts(screen.window.decorView))
        pick(screen, 0, "Berl")
        pick(screen, 1, "Pari")
        println("route screen: " + texts(screen.window.decorView))
        views(screen.window.decorView).filterIsInstance<Button>().first { it.text.toString() == "Apply" }.performClick()
        settle(3000)
        val list = screen.binding.resultsList
        println("routes: " + (0 until list.childCount).map { texts(list.getChildAt(it)) })
        list.getChildAt(0).performClick()
        val details = follow(screen)
        println("details: " + details.javaClass.name + " " + texts(details.window.decorView))
    }
}
