package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Every field defaults to an empty string, so an instance can be built without arguments.
 */
data class SuggestionAddressDto(
    @f_2(name = "label") var label: String = "",
    @f_2(name = "street") var street: String = "",
    @f_2(name = "houseNumber") var houseNumber: String = "",
    @f_2(name = "city") var city: String = "",
    @f_2(name = "country") var country: String = "",
    @f_2(name = "postalCode") var postalCode: String = ""
)
