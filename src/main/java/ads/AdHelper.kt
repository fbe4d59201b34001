package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.ErrorLogger

/**
 * Follows a screen's interstitial: when it closes, or cannot be shown, the screen goes on with
 * what the ad was shown before.
 */
class AdHelper(val delegate: Callback) {

    interface Callback {
        fun onAdDismissed()
    }

    fun notifyLoaded(ad: InterstitialAd?) {
        if (ad == null) ErrorLogger.tag("ads").log("No interstitial to show")
    }

    fun notifyFailed(error: AdError) = ErrorLogger.tag("ads").log("Interstitial failed to load: $error")

    fun onAdShowed() = ErrorLogger.tag("ads").log("Interstitial shown")

    fun onAdFailedToShow(error: AdError) {
        ErrorLogger.tag("ads").log("Interstitial failed to show: $error")
        delegate.onAdDismissed()
    }
}
