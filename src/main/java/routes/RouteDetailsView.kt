package routes

/**
 * The route details screen: shows one item per country on the route.
 */
interface RouteDetailsView {

    fun showRoutes(routes: List<BanRouteItem>)
}
