package views

import backgrounds.DayBackground
import backgrounds.OvalBackground
import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * The calendar's day decorators: today's ring, and the first, middle and last days of the selected
 * range.
 */
class CalendarView(
    val selectedDecorator: DayBackground,
    val rangeDecorator: DayBackground,
    val disabledDecorator: DayBackground,
    val todayDecorator: OvalBackground
) {

    fun resetView() {
        listOf(selectedDecorator, rangeDecorator, disabledDecorator).forEach { it.days.clear() }
    }

    fun showDays(days: List<CalendarDay>) {
        selectedDecorator.days.add(days.first())
        rangeDecorator.days.addAll(days.subList(1, days.size - 1))
        disabledDecorator.days.add(days.last())
    }
}
