package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * label has no default, unlike SuggestionAddressDto, so it must always be supplied.
 */
data class AddressDto(
    @f_2(name = "label")
    var label: String
)
