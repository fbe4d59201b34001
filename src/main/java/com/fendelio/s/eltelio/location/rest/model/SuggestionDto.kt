/*
 * Moshi model of one suggestion: JSON "id" fills locationId, "address" a SuggestionAddressDto.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class SuggestionDto(@field:Json(name = "id") var locationId: String,
                         @field:Json(name = "address") var address: SuggestionAddressDto)
