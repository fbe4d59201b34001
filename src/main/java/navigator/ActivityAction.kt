package navigator

import android.content.DialogInterface
import com.fendelio.s.eltelio.calendar.view.CalendarActivity

/**
 * After the premium dialog closes, the calendar takes the date limits of the user's premium state
 * again.
 */
class ActivityAction(private val activity: CalendarActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.initCalendar()
    }
}
