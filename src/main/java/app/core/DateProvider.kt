package app.core

import java.util.Calendar

/**
 * The current period for the freemium limits: a value per day, week or month (for example
 * 2024035 for the 35th day of 2024) and the start of each in epoch milliseconds, in the device's
 * time zone.
 */
class DateProvider {

    fun getDayValue(): Int = now().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }

    /** The week-based year with its week, so the days around New Year share one week. */
    fun getWeekValue(): Int = now().let { it.weekYear * 100 + it.get(Calendar.WEEK_OF_YEAR) }

    fun getMonthValue(): Int = now().let { it.get(Calendar.YEAR) * 100 + it.get(Calendar.MONTH) + 1 }

    fun dayStart(): Long = dayStartCalendar().timeInMillis

    fun weekStart(): Long = dayStartCalendar().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }.timeInMillis

    fun monthStart(): Long = dayStartCalendar().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    private fun now() = Calendar.getInstance()

    private fun dayStartCalendar() = now().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
