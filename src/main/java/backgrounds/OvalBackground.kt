/*
 * Each shown day is compared with CalendarDay.today(), and only that day gets the drawable as its
 * background, apart from the selection drawable that DayBackground sets.
 */
package backgrounds

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Rings today's date with its drawable.
 */
class OvalBackground(private val drawable: Drawable) : DayViewDecorator {

    /**
     * Today is read again on every check, so the ringed day follows the device clock.
     */
    override fun shouldDecorate(day: CalendarDay) = day == CalendarDay.today()

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(drawable)
    }
}
