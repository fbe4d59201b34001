package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Every field is non-nullable, so each entry needs a translation, a language and its englishText.
 */
data class AdditionalInfoTranslationDto(
  @field:f_2(name = "id")
  var id: Long,
  @field:f_2(name = "translation")
  var translation: String,
  @field:f_2(name = "language")
  var language: String,
  @field:f_2(name = "englishText")
  var englishText: String
)
