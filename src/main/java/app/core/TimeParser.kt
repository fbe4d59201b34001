/*
 * Holds shared date and time formats, and turns an "HH:mm" string into a Date by appending zero
 * seconds.
 */
package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

object TimeParser {
	val dateFormat = SimpleDateFormat("ddMMyyyy", Locale.US)

	/**
	 * Two-digit 24-hour "HH:mm", for example "09:05".
	 */
	val timeFormatter: DateTimeFormatter = DateTimeFormatterBuilder().apply {
		appendValue(ChronoField.HOUR_OF_DAY, 2)
		appendLiteral(':')
		appendValue(ChronoField.MINUTE_OF_HOUR, 2)
	}.toFormatter()

	fun parseTime(time: String): Date {
		val sdfTimeWithSeconds = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
		// "14:30" is parsed as "14:30:00" on 1 January 1970 in the default time zone; a null
		// result gives the epoch Date.
		return sdfTimeWithSeconds.parse("$time:00") ?: EpochDate.EPOCH
	}
}
