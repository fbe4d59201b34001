/*
 * Moshi-mapped record pairing one translated text and its language with the English text it
 * renders.
 */
package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json

data class AdditionalInfoTranslationDto(
  @field:Json(name = "id")
  var id: Long,
  @field:Json(name = "translation")
  var translation: String,
  @field:Json(name = "language")
  var language: String,
  @field:Json(name = "englishText")
  var englishText: String
)
