/*
 * Keeps the latest search attributes with their routes, or null before any are stored.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

class RouteRepositoryCache {

    var lastResult: Pair<FindRoutesAttributes, List<Route>>? = null
}
