/*
 * Moshi adapter that reads and writes ZonedDateTime values as ISO offset date-time text with a
 * numeric zone offset, using one formatter in both directions; parsing throws on text without an
 * offset.
 */
package com.fendelio.s.eltelio.common.rest.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ZoneDateTimeMoshiAdapter {

    @FromJson
    fun fromJson(zoneDateTimeString: String): ZonedDateTime {
        return ZonedDateTime.parse(zoneDateTimeString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime): String = zonedDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

}
