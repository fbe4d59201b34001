package com.fendelio.s.eltelio.roads.rest

import com.squareup.moshi.Json as f_2

/**
 * Property names match the annotation names; keep both in step when renaming.
 */
data class RouteItemDto(
    @field:f_2(name = "countries") val countries: List<String>,
    @field:f_2(name = "bans") val bans: List<Long>,
    @field:f_2(name = "distance") val distance: Long,
    @field:f_2(name = "departure") val departure: String,
    @field:f_2(name = "arrival") val arrival: String,
    @field:f_2(name = "travelTime") val travelTime: Long
)
