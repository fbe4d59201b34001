package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * The f_2 names are capitalised, e.g. "Latitude", unlike the property names.
 */
data class DisplayPositionDto(
    @f_2(name = "Latitude")
    var latitude: Double,
    @f_2(name = "Longitude")
    var longitude: Double
)
