/*
 * Moshi model pairing address and display position under capitalised Json keys.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

data class LocationDto(
    @Json(name = "Address")
    var address: AddressDto,
    @Json(name = "DisplayPosition")
    var displayPosition: DisplayPositionDto
)
