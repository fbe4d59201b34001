package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

/**
 * The Json names are capitalised, e.g. "Latitude", unlike the property names.
 */
data class DisplayPositionDto(
    @Json(name = "Latitude")
    var latitude: Double,
    @Json(name = "Longitude")
    var longitude: Double
)
