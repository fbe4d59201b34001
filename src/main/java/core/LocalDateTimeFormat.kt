package core

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Short display text in the device's locale, as in "16/12/26, 10:00".
 */
fun LocalDateTime.format(): String = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(this)
