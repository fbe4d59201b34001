/*
 * Turns route items from the REST response into Route models, then sorts them by distance,
 * shortest first. Each item's countries go through the repository's country provider. Its ban ids
 * are resolved through the ban provider for that item's departure-to-arrival window.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.model.Route
import com.fendelio.s.eltelio.roads.rest.RouteItemDto
import datetime.asLocalDateTime
import org.threeten.bp.ZonedDateTime

internal class RouteItemsToRoutes(
        private val repository: RouteRepository
) : (List<RouteItemDto>) -> List<Route> {

    /**
     * Each item's ban lookup blocks the calling thread until it finishes, so items are handled one
     * after another. Departure and arrival strings must parse as zoned date-times, or parsing
     * throws. Only the ids of the bans the provider returns end up in the route.
     */
    override fun invoke(routeList: List<RouteItemDto>): List<Route> =
            routeList
                    .map { routePart ->
                        Route(
                                countries = routePart.countries.map(repository.countryProvider::createCountry),
                                bans = repository.banProvider.getBansByIds(
                                        routePart.bans,
                                        ZonedDateTime.parse(routePart.departure).toLocalDateTime(),
                                        ZonedDateTime.parse(routePart.arrival).toLocalDateTime()
                                ).blockingGet().map { ban -> ban.id },
                                distance = routePart.distance,
                                departure = ZonedDateTime.parse(routePart.departure).asLocalDateTime(),
                                arrival = ZonedDateTime.parse(routePart.arrival).asLocalDateTime(),
                                travelTime = routePart.travelTime
                        )
                    }
                    .sortedWith(RouteDistanceComparator())


}
