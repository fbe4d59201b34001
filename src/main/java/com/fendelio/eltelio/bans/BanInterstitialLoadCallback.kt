/*
 * Handles the result of a plain interstitial load started by prepareAds. On failure it logs and
 * clears the activity's interstitialAd, so showFullscreenAd translates directly. On success it
 * stores the ad and attaches a BanAdCallback tagged with the ban id.
 */
package com.fendelio.eltelio.bans

import app.ads.BanAdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

class BanInterstitialLoadCallback(
    private val activity: BanInfoActivity
): InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.w("onAdFailedToLoad: ${adError.code}, ${adError.message}")
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
        interstitialAd.setFullScreenContentCallback(BanAdCallback(
            banId = activity.viewModel.currentBan.id,
            eventPrefix = "ban_info_"
        ) {
            // The callback's action translates first and then loads a fresh ad for the next
            // request.
            activity.viewModel.translate()
            activity.prepareAds()
        })
    }
}
