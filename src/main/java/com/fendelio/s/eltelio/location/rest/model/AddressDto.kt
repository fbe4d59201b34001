/*
 * Moshi model holding only the label of an address.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class AddressDto(
    @Json(name = "label")
    var label: String
)
