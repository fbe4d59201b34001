package com.fendelio.s.eltelio.bans.rest.model

import com.fendelio.s.eltelio.common.DayOfWeek
import com.squareup.moshi.Json as f_2

/**
 * Dates and times stay plain strings. days and additionalInformation are sets, so duplicate
 * entries collapse. banType and overlays may be null, and overlays defaults to null.
 */
data class BanDto(
        @field:f_2(name = "id")
        var id: Long,
        @field:f_2(name = "type")
        var banType: BanTypeDto?,
        @field:f_2(name = "countryCode")
        var countryCode: String,
        @field:f_2(name = "dateStart")
        var dateStart: String,
        @field:f_2(name = "dateEnd")
        var dateEnd: String,
        @field:f_2(name = "timeStart")
        var timeStart: String,
        @field:f_2(name = "timeEnd")
        var timeEnd: String,
        @field:f_2(name = "days")
        var days: Set<DayOfWeek>,
        @field:f_2(name = "additionalInformation")
        var additionalInformation: Set<AdditionalInfoDto>,
        @field:f_2(name = "repeatable")
        var repeatable: Boolean,
        @field:f_2(name = "overlays")
        var overlays: List<OverlayDto>? = null
)
