/*
 * Turns a since value and a page, which defaults to "1", into query parameters, adding a fixed
 * versionCode.
 */
package com.fendelio.s.eltelio.bans.rest.model

data class BanUpdatesQueryDto(
  val since: String,
  val page: String = "1"
) {

  fun asMap(): Map<String, String> {
    return mapOf(
      "since" to since,
      "versionCode" to "4470",
      "page" to page
    )
  }
}
