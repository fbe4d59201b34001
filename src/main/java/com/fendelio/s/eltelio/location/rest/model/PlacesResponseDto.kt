/*
 * Moshi model of a place response, mapping the id, title, position and address JSON fields.
 */
package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

class PlacesResponseDto(
    @field:Json(name = "id") var id: String,
    @field:Json(name = "title") var title: String,
    @field:Json(name = "position") var position: PositionDto,
    @field:Json(name = "address") var address: AddressDto,
)
