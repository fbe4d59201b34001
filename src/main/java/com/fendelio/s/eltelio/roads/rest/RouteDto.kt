package com.fendelio.s.eltelio.roads.rest

import com.squareup.moshi.Json as f_2

/**
 * alternativeRoutes may be null, not only empty; check before iterating.
 */
class RouteDto(
    @field:f_2(name = "mainRoute")          val mainRoute: RouteItemDto,
    @field:f_2(name = "alternativeRoutes")  val alternativeRoutes: List<RouteItemDto>?
)
