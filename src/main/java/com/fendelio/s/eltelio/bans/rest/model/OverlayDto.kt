package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json as f_2

/**
 * This is a plain class, not a data class, so equality is by reference and there is no copy().
 */
class OverlayDto(
  @field:f_2(name = "id")
  var id: Long,

  @field:f_2(name = "type")
  var type: OverlayTypeDto,

  @field:f_2(name = "path")
  var path: String
)
