package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json as f_2

/**
 * value is the only nullable field here, so an entry may come without a number. The translations
 * map may be empty.
 */
data class AdditionalInfoDto(
  @field:f_2(name = "id")
  var id: Long,
  @field:f_2(name = "type")
  var type: String,
  @field:f_2(name = "text")
  var text: String,
  @field:f_2(name = "value")
  var value: Double?,
  @field:f_2(name = "translations")
  var translations: Map<String, String>
)
