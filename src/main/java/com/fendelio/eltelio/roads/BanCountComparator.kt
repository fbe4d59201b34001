/*
 * Orders routes by how many bans each carries, fewest first.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class BanCountComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.bans.size.compareTo(o2.bans.size)
}
