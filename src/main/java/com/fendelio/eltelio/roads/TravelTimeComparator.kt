/*
 * Orders routes by travel time, shortest first, using that value's own comparison.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class TravelTimeComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.travelTime.compareTo(o2.travelTime)
}
