/*
 * Moshi model of a JSON position holding lat and lng.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class PositionDto(

    @field:Json(name = "lat")
    var lat: Double,

    @field:Json(name = "lng")
    var lng: Double,
)
