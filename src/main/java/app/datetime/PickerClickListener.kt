package app.datetime

import android.view.View
import com.codetroopers.betterpickers.HapticFeedbackController
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment

/**
 * A tap on the hour (index 0) or minute (index 1) label shows that dial, with a short vibration.
 */
class PickerClickListener(
    private val fragment: DateTimePickerDialogFragment,
    private val feedback: HapticFeedbackController,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.animatePickerSwitch(index, true, false)
        feedback.tryVibrate()
    }
}
