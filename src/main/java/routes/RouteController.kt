/*
 * Receives route clicks; both RouteItem and RoutesAdapter hold an implementation of it.
 */
package routes

import com.fendelio.s.eltelio.roads.model.Route

interface RouteController {
    fun onRouteClick(route: Route)
}
