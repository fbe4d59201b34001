package com.fendelio.s.eltelio.bans.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Property names differ from the annotated names: id is banId, banType is type and updateTimestamp
 * is updateDate.
 */
data class BanUpdateDto(
  @field:f_2(name = "banId")
  var id: Long,
  @field:f_2(name = "type")
  var banType: BanTypeDto?,
  @field:f_2(name = "updateType")
  var updateType: UpdateTypes,
  @field:f_2(name = "updateDate")
  var updateTimestamp: Long
) {

  enum class UpdateTypes {
    UPDATED,
    DELETED
  }
}
