/*
 * Checks a text view once, just before it draws. If the text wraps past one line, it hides the
 * date and time tab labels.
 */
package app.datetime

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment as DateTimeFragment

class LineCountPreDrawListener(
    private val textView: TextView,
    private val timeFragment: DateTimeFragment
): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // For example, a lineCount of 2 hides both labels, while 1 leaves them as they are.
        if (textView.lineCount > 1) {
            timeFragment.binding.dateTab.text.visibility = View.GONE
            timeFragment.binding.timeTab.text.visibility = View.GONE
        }
        // Unregistering here makes the check run only on the first pre-draw pass. Returning true
        // lets that draw go ahead.
        textView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
