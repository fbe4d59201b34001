/*
 * Route response mapped by Moshi, with a non-null main route and a nullable list of alternative
 * routes.
 */
package com.fendelio.s.eltelio.roads.rest

import com.squareup.moshi.Json

class RouteDto(
    @field:Json(name = "mainRoute")          val mainRoute: RouteItemDto,
    @field:Json(name = "alternativeRoutes")  val alternativeRoutes: List<RouteItemDto>?
)
