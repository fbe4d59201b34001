/*
 * Orders routes by the number of countries each crosses, fewest first.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class CountryCountComparator : Comparator<Route> {

    override fun compare(o1: Route, o2: Route): Int =
            o1.countries.size.compareTo(o2.countries.size)
}
