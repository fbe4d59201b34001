/*
 * Moshi model that wraps the JSON "suggestions" array as a list of SuggestionDto.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class SuggestionsResponseDto(@field:Json(name = "suggestions") var suggestions: List<SuggestionDto>)
