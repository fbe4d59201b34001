/*
 * Forwards the fullscreen ad events of BansFragment to that fragment's adHelper. Dismissal goes to
 * the helper's delegate, while failures to show and successful shows go to the helper itself.
 */
package com.fendelio.eltelio.bans

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class BanFullScreenContentCallback(
    private val fragment: BansFragment
): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        fragment.adHelper.delegate.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.adHelper.onAdFailedToShow(adError)
    }

    override fun onAdShowedFullScreenContent() {
        fragment.adHelper.onAdShowed()
    }
}
