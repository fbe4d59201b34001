package dates

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

/** The moment in this device's time zone. */
fun Date.toZonedDateTime(): ZonedDateTime = DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault())

fun ZonedDateTime.toDate(): Date = DateTimeUtils.toDate(toInstant())
