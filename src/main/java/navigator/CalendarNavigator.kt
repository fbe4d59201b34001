/*
 * Calls a calendar screen answers: a message or premium dialog by string resource, a chosen range,
 * returning the result and clearing selections.
 */
package navigator

import androidx.annotation.StringRes
import com.prolificinteractive.materialcalendarview.CalendarDay

interface CalendarNavigator {
    fun showMessage(@StringRes messageRes: Int)
    fun onRangeSelected(from: CalendarDay, to: CalendarDay)
    fun showPremiumDialog(@StringRes messageRes: Int)
    fun returnResult()
    fun clearSelectedDays()
    fun clearFilterSelection()
}
