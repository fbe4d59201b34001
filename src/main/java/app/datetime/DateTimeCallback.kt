/*
 * Contract for handing a selected LocalDateTime to its implementer.
 */
package app.datetime

import org.threeten.bp.LocalDateTime

interface DateTimeCallback {
    fun onDateTimeSelected(dateTime: LocalDateTime)
}
