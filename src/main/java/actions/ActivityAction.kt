package actions

import android.content.DialogInterface
import com.app.eltelio.common.activity.BaseActivity

/**
 * Runs a screen's follow-up once a purchase dialog it opened is closed. CLOSE_WHEN_PLATINUM closes
 * the screen when the user has platinum by then, as there is nothing left for it to sell; without
 * platinum the screen stays open.
 */
class ActivityAction(private val activity: BaseActivity, private val action: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (action == CLOSE_WHEN_PLATINUM && activity.premiumManager.isPlatinum) {
            activity.finish()
        }
    }

    companion object {
        const val CLOSE_WHEN_PLATINUM = 3
    }
}
