/*
 * Handles the result of a rewarded interstitial load started by prepareAds. On failure it logs and
 * clears the activity's field. On success it stores the ad and attaches a BanAdCallback with the
 * rewarded event prefix.
 */
package com.fendelio.eltelio.bans

import app.ads.BanAdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import timber.log.Timber

class BanRewardedInterstitialLoadCallback(
    private val activity: BanInfoActivity
): RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.w("onAdFailedToLoad: ${adError.code}, ${adError.message}")
        activity.rewardedInterstitialAd = null
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        activity.rewardedInterstitialAd = ad
        ad.setFullScreenContentCallback(BanAdCallback(
            banId = activity.viewModel.currentBan.id,
            eventPrefix = "ads_rewarded_"
        ) {
            // This action only reloads ads, because translation for this path happens in the
            // activity's onUserEarnedReward.
            activity.prepareAds()
        })
    }
}
