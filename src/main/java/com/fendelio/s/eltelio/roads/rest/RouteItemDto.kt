/*
 * Moshi maps each field from the JSON key of the same name, carrying country names, ban ids and
 * distance and time figures.
 */
package com.fendelio.s.eltelio.roads.rest

import com.squareup.moshi.Json

data class RouteItemDto(
    @field:Json(name = "countries") val countries: List<String>,
    @field:Json(name = "bans") val bans: List<Long>,
    @field:Json(name = "distance") val distance: Long,
    @field:Json(name = "departure") val departure: String,
    @field:Json(name = "arrival") val arrival: String,
    @field:Json(name = "travelTime") val travelTime: Long
)
