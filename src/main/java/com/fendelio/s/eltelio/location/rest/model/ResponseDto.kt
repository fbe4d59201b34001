package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

/**
 * The Json name "View" is capitalised, unlike the property view.
 */
data class ResponseDto(
    @Json(name = "View")
    var view: List<ViewDto>
)
