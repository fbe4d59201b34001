/*
 * The calendar view asks shouldDecorate of each day it shows and calls decorate for those that
 * pass, so membership in days alone decides which days are painted.
 */
package backgrounds

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Paints its drawable as the selection of the days it holds.
 */
open class DayBackground(private val drawable: Drawable) : DayViewDecorator {

    /**
     * Callers fill and change this set; CalendarDay equality decides membership.
     */
    val days = mutableSetOf<CalendarDay>()

    override fun shouldDecorate(day: CalendarDay) = day in days

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }
}
