/*
 * Moshi-mapped overlay: an id, a polyline or polygon type, and its path string.
 */
package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json

class OverlayDto(
  @field:Json(name = "id")
  var id: Long,

  @field:Json(name = "type")
  var type: OverlayTypeDto,

  @field:Json(name = "path")
  var path: String
)
