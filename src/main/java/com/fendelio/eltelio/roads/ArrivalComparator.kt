/*
 * Orders routes by arrival, earliest first, placing each local arrival time in the device's
 * default zone and comparing them as epoch milliseconds.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route
import org.threeten.bp.ZoneId

class ArrivalComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int {
        val arrival1 = o1.arrival.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val arrival2 = o2.arrival.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        return arrival1.compareTo(arrival2)
    }
}
