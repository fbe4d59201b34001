package datetime

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The same instant as a date-time on the device's clock.
 */
fun ZonedDateTime.asLocalDateTime(): LocalDateTime = withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
