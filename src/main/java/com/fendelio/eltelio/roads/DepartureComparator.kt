/*
 * Orders routes by departure, earliest first; both local departure times are placed in the
 * device's default zone and compared as epoch milliseconds.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route
import org.threeten.bp.ZoneId

class DepartureComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int {
        val departure1 = o1.departure.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val departure2 = o2.departure.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        return departure1.compareTo(departure2)
    }
}
