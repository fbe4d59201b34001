/*
 * Feeds the calendar's selection into the activity's calendarViewModel and then calls the
 * activity's clearSelectedDays, for both range drags and single-day taps.
 */
package navigator

import com.fendelio.s.eltelio.calendar.view.CalendarActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener

/**
 * Hands the days picked on the calendar to the screen's view model, then redraws the decorators.
 */
class CalendarSelectionListener(private val activity: CalendarActivity) : OnRangeSelectedListener, OnDateSelectedListener {

    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        // All days of the range go to the view model in one call.
        activity.calendarViewModel.setDays(dates)
        activity.clearSelectedDays()
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // A selected day becomes a one-day list, and unselecting it sends an empty list, so no
        // days stay set.
        activity.calendarViewModel.setDays(if (selected) listOf(date) else emptyList())
        activity.clearSelectedDays()
    }
}
