package app.core

import java.util.Calendar

/**
 * The current period for the freemium limits: a value per day, week or month (for example
 * 2024035 for the 35th day of 2024), in the device's time zone. A counter record stores its
 * period's value, under either name, and is read back by comparing it with the current one.
 */
class DateProvider {

    fun getDayValue(): Int = now().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }

    /** The week-based year with its week, so the days around New Year share one week. */
    fun getWeekValue(): Int = now().let { it.weekYear * 100 + it.get(Calendar.WEEK_OF_YEAR) }

    fun getMonthValue(): Int = now().let { it.get(Calendar.YEAR) * 100 + it.get(Calendar.MONTH) + 1 }

    fun dayStart(): Long = getDayValue().toLong()

    fun weekStart(): Long = getWeekValue().toLong()

    fun monthStart(): Long = getMonthValue().toLong()

    private fun now() = Calendar.getInstance()
}
