package drawer

import android.app.Activity
import android.content.DialogInterface
import androidx.core.view.GravityCompat
import com.app.eltelio.common.activity.NavigationViewDelegate

/**
 * Heard when a purchase dialog opened from the drawer header closes. Once the tier it offered
 * is owned (mode 0 Plus, 1 Gold, 2 Platinum), the drawer closes so the unlocked screen shows.
 */
class DismissListener(
    private val delegate: NavigationViewDelegate,
    private val activity: Activity,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.isFinishing) return
        val premiumManager = delegate.premiumState
        val owned = when (mode) {
            MODE_PLUS -> premiumManager.hasPlus()
            MODE_GOLD -> premiumManager.hasGold()
            else -> premiumManager.hasPlatinum()
        }
        if (owned) {
            delegate.drawerLayout?.closeDrawer(GravityCompat.START)
        }
    }

    companion object {
        const val MODE_PLUS = 0
        const val MODE_GOLD = 1
        const val MODE_PLATINUM = 2
    }
}
