/*
 * Runs under Robolectric so that Route's Parcelable code gets a working Parcel. It checks that a
 * route survives being written and read back. It also checks that CompositeComparator sorts by its
 * first comparator that tells two routes apart.
 */
package com.fendelio.s.eltelio

import android.app.Application
import android.os.Parcel
import app.core.CompositeComparator
import com.fendelio.eltelio.roads.DepartureComparator
import com.fendelio.eltelio.roads.DistanceComparator
import com.fendelio.s.eltelio.countries.model.Country
import com.fendelio.s.eltelio.roads.model.Route
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteRulesTest {

    /**
     * Routes differ only in distance and departure hour, and arrival is five hours later on the
     * same day. The hour must therefore stay at most 18, or LocalDateTime.of throws.
     */
    private fun route(distance: Long, hour: Int) = Route(
        listOf(Country("DE", true, 0), Country("AT", true, 0)), listOf(7L, 9L), distance,
        LocalDateTime.of(2026, 12, 18, hour, 0), LocalDateTime.of(2026, 12, 18, hour + 5, 0), 5 * 3600L
    )

    @Test
    fun routeCrossesTheParcelToItsDetailsIntact() {
        val parcel = Parcel.obtain()
        route(420, 6).writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the written data instead of after it.
        parcel.setDataPosition(0)
        assertEquals(route(420, 6), Route.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun firstComparatorWithAnOpinionDecidesTheOrder() {
        val order = CompositeComparator(listOf(DepartureComparator(), DistanceComparator()))
        // The departures are 9, 6 and 9, so the 6:00 route (500) leads. The two 9:00 routes tie,
        // so distance puts 100 before 300.
        val sorted = listOf(route(300, 9), route(500, 6), route(100, 9)).sortedWith(order)
        assertEquals(listOf(500L, 100L, 300L), sorted.map { it.distance })
    }
}
