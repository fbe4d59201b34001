/*
 * Stores a finished search's routes in the repository's shared cache, paired with the attributes
 * that produced them, replacing any earlier result.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route

internal class CacheRoutesAction(
        private val repository: RouteRepository,
        private val findRoutesAttributes: FindRoutesAttributes
) : (List<Route>) -> Unit {

    override fun invoke(routes: List<Route>) {
        with(repository.routesCache) {
            lastResult = findRoutesAttributes to routes
        }
    }
}
