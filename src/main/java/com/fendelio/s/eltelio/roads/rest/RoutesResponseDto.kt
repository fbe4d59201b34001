package com.fendelio.s.eltelio.roads.rest

import com.squareup.moshi.Json

/**
 * The answer of a route search: one RouteDto (a main route and its alternatives) per result.
 */
class RoutesResponseDto(
    @field:Json(name = "routes") val routes: List<RouteDto>
)
