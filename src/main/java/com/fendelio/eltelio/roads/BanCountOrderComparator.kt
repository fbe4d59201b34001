/*
 * Orders routes by the size of their bans list, fewest first; equal counts compare as zero.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class BanCountOrderComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.bans.size.compareTo(o2.bans.size)
}
