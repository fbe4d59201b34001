/*
 * Forwards full-screen ad events to the fragment's adHelper: dismissal goes to its delegate, and a
 * failure to show passes the AdError to onAdFailedToShow.
 */
package com.fendelio.eltelio.bans

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class BansAdCallback(
    val fragment: BansFragment
) : FullScreenContentCallback() {

    /**
     * Dismissal goes through the ad helper's delegate; showing does nothing.
     */
    override fun onAdDismissedFullScreenContent() {
        fragment.adHelper.delegate.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
       fragment.adHelper.onAdFailedToShow(e)
    }

    override fun onAdShowedFullScreenContent() {
    }
}
