package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * The f_2 name "View" is capitalised, unlike the property view.
 */
data class ResponseDto(
    @f_2(name = "View")
    var view: List<ViewDto>
)
