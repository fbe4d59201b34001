/*
 * Moshi model that maps the capitalised JSON key "Result" to a list of ResultDto.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class ViewDto(@field:Json(name = "Result") var result: List<ResultDto>)
