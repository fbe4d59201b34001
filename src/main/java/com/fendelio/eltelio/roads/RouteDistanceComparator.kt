/*
 * Orders routes by distance, shortest first; route conversion uses it to sort its output.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class RouteDistanceComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.distance.compareTo(o2.distance)
}
