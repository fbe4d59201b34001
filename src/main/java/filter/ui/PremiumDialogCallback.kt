package filter.ui

import android.content.DialogInterface
import com.fendelio.s.eltelio.bans.filter.FilterActivity

/**
 * After a premium dialog of the filter closes: kind 1 (eco-city) turns the eco-city filter on when
 * it is now allowed; kind 0 rebuilds the screen so the premium-only parts read the premium state
 * again.
 */
class PremiumDialogCallback(private val activity: FilterActivity, private val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 1) {
            if (activity.limitManager.canSelectIxsaLix()) activity.filterViewModel.toggleIxsaLixFilter()
        } else {
            activity.recreate()
        }
    }
}
