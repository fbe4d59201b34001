// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads), which is not served:
// no ad service is rebuilt here. Every load answers "no fill", so the app's no-ad paths run.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

object MobileAds {
    @JvmStatic
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }

    /** Posts a "no fill" answer on the main thread, as the ad service answers asynchronously. */
    fun answerNoFill(callback: AdLoadCallback<*>) = answerNoFill { callback.onAdFailedToLoad(it) }

    internal fun answerNoFill(onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onFailed(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN))
        }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val UNDEFINED_DOMAIN = "com.google.android.gms.ads"
    }
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClosed() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

/** Answers the load callback's onAdFailedToLoad; the shared base of the full-screen load callbacks. */
abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

/** Banner: a plain empty frame; loadAd answers the listener "no fill". */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    var adListener: AdListener? = null
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {
        MobileAds.answerNoFill { adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {
        adListener = null
        removeAllViews()
    }
}

/** Native ad loader: load requests answer the listener "no fill"; the native listener is never called. */
class AdLoader private constructor(
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        MobileAds.answerNoFill {
            isLoading = false
            adListener?.onAdFailedToLoad(it)
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(nativeListener, adListener)
    }
}
