/*
 * Moshi model of a suggestion's address parts, each mapped to a same-named Json key and defaulting
 * to an empty string.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class SuggestionAddressDto(
    @Json(name = "label") var label: String = "",
    @Json(name = "street") var street: String = "",
    @Json(name = "houseNumber") var houseNumber: String = "",
    @Json(name = "city") var city: String = "",
    @Json(name = "country") var country: String = "",
    @Json(name = "postalCode") var postalCode: String = ""
)
