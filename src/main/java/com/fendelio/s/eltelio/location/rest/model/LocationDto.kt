package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Both fields are non-null with no defaults, so each must be supplied.
 */
data class LocationDto(
    @f_2(name = "Address")
    var address: AddressDto,
    @f_2(name = "DisplayPosition")
    var displayPosition: DisplayPositionDto
)
