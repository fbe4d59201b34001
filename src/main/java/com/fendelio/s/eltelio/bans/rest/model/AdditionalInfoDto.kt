/*
 * Moshi-mapped record of one extra info entry, with an optional numeric value and its text keyed
 * by language in a map.
 */
package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json

data class AdditionalInfoDto(
  @field:Json(name = "id")
  var id: Long,
  @field:Json(name = "type")
  var type: String,
  @field:Json(name = "text")
  var text: String,
  @field:Json(name = "value")
  var value: Double?,
  @field:Json(name = "translations")
  var translations: Map<String, String>
)
