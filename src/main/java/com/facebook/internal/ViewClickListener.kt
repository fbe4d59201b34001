package com.facebook.internal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.s.eltelio.bans.service.BansUpdateService
import com.fendelio.s.eltelio.main.BansNavigationView
import com.fendelio.s.eltelio.user.login.LoginActivity

/**
 * The app's own click listener (it sits in this library package): kind picks
 * what a click does with target.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The ban list's filter icon: free users see the loaded interstitial first, and the
            // filter opens when it is dismissed.
            4 -> {
                val fragment = target as BansFragment
                val ad = fragment.interstitialAd
                if (!fragment.premiumManager.isPremium() && ad != null) {
                    fragment.pendingAdAction = BansFragment.Companion.AdAction.OPEN_FILTER_VIEW
                    ad.show(fragment.requireActivity())
                } else {
                    fragment.openFilter()
                }
            }
            // "Update" on the outdated-database snackbar.
            5 -> (target as Context).let { it.startService(Intent(it, BansUpdateService::class.java)) }
            // The drawer header's more button opens its menu.
            8 -> (target as PopupMenu).show()
            // The drawer header's account button leads a guest to the login screen.
            9 -> (target as BansNavigationView).let { if (!it.userManager.hasAccessToken()) LoginActivity.start(it.context) }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }
    }
}
