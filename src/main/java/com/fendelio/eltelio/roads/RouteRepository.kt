package com.fendelio.eltelio.roads

import routes.RoutesApi
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.fendelio.s.eltelio.roads.model.Route
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.roads.rest.RouteDto
import extensions.applySchedulers
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class RouteRepository(
        val routesApi: RoutesApi,
        val countryProvider: CountryProvider,
        val banProvider: BanProvider,
        val routesCache: RouteRepositoryCache
) {

    /**
     * Pairs search attributes with a Single of routes; null when nothing is set.
     */
    var pendingSearch: Pair<FindRoutesAttributes, Single<List<Route>>>? = null

    /**
     * Null in, null out. The local time is read in the device zone, so 10:00 in a +01:00 zone is
     * written ending in "T10:00:00+01:00".
     */
    fun formatTime(time: LocalDateTime?) =
            time?.let { ZonedDateTime.of(it, ZoneId.systemDefault()) }?.let(DateTimeFormatter.ISO_OFFSET_DATE_TIME::format)

    /**
     * Each route response item with its alternatives, as routes sorted by distance.
     */
    fun toRoutes(routes: List<RouteDto>): List<Route> = RouteItemsToRoutes(this)(routes.flatMap(RouteDtoToItems))

    /**
     * The bans with these ids in force between from and to, read off the main thread.
     */
    fun getBans(ids: List<Long>, from: LocalDateTime, to: LocalDateTime): Single<List<Ban>> =
            banProvider.getBansByIds(ids, from, to).applySchedulers()
}
