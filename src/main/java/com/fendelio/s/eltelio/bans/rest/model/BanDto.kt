/*
 * Describes one ban as exchanged over REST and converted by Moshi, which reads each property
 * through its field-level Json name; every name matches its Kotlin property except type, which
 * fills banType.
 */
package com.fendelio.s.eltelio.bans.rest.model

import com.fendelio.s.eltelio.common.DayOfWeek
import com.squareup.moshi.Json

/**
 * Dates and times stay as raw strings here, and only banType and overlays accept null.
 */
data class BanDto(
        @field:Json(name = "id")
        var id: Long,
        @field:Json(name = "type")
        var banType: BanTypeDto?,
        @field:Json(name = "countryCode")
        var countryCode: String,
        @field:Json(name = "dateStart")
        var dateStart: String,
        @field:Json(name = "dateEnd")
        var dateEnd: String,
        @field:Json(name = "timeStart")
        var timeStart: String,
        @field:Json(name = "timeEnd")
        var timeEnd: String,
        @field:Json(name = "days")
        var days: Set<DayOfWeek>,
        @field:Json(name = "additionalInformation")
        var additionalInformation: Set<AdditionalInfoDto>,
        @field:Json(name = "repeatable")
        var repeatable: Boolean,
        @field:Json(name = "overlays")
        var overlays: List<OverlayDto>? = null
)
