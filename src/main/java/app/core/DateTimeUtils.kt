package app.core

import org.threeten.bp.DateTimeUtils as ThreeTenDateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Conversions between Date and the threeten types, in the device's time zone, and date texts. */
object DateTimeUtils {

    /** The app's date format for dates in settings (TimeParser's). */
    @JvmStatic
    val dateFormat: SimpleDateFormat
        get() = TimeParser.dateFormat

    /** The start of the day. */
    @JvmStatic
    fun toDate(date: LocalDate): Date = ThreeTenDateTimeUtils.toDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun toLocalDate(date: Date): LocalDate = toDateTime(date).toLocalDate()

    @JvmStatic
    fun toDateTime(date: Date): ZonedDateTime = ThreeTenDateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault())

    /** ISO date and time with offset, e.g. 2024-02-01T10:15:30+01:00. */
    @JvmStatic
    fun formatDate(dateTime: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)

    /** yyyy-MM-dd. */
    @JvmStatic
    fun formatDay(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
