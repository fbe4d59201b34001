/*
 * Moshi-mapped change to one ban, read from the JSON keys banId and updateDate: an optional
 * category, whether it was updated or deleted, and its timestamp.
 */
package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json

data class BanUpdateDto(
  @field:Json(name = "banId")
  var id: Long,
  @field:Json(name = "type")
  var banType: BanTypeDto?,
  @field:Json(name = "updateType")
  var updateType: UpdateTypes,
  @field:Json(name = "updateDate")
  var updateTimestamp: Long
) {

  enum class UpdateTypes {
    UPDATED,
    DELETED
  }
}
