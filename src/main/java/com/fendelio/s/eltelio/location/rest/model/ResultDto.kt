/*
 * Moshi model wrapping one JSON "Location" object as location.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

class ResultDto(
    @field:Json(name = "Location") var location: LocationDto,
)
