/*
 * Orders routes by distance, shortest first, using the distance value's own ordering.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class DistanceComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.distance.compareTo(o2.distance)
}
