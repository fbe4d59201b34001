package app.core

import android.content.Context
import android.view.View
import com.fendelio.s.eltelio.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads the app's ads: requests, the full-screen ad and native ads into their templates. */
class AdsUtils {

    /** A request for a banner, or with fullScreen for a full-screen ad (the stand-in ads take no request options). */
    fun buildAdRequest(fullScreen: Boolean): AdRequest = AdRequest.Builder().build()

    fun createAdRequest(fullScreen: Boolean) = buildAdRequest(fullScreen)

    /** Loads the interstitial shown before the calendar, filter and ban details; null when none. */
    fun getInterstitialAd(context: Context, onLoaded: (InterstitialAd?) -> Unit) {
        InterstitialAd.load(context, context.getString(R.string.fullscreen_calendar_filter_bans_view_unit_id),
            buildAdRequest(true), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = onLoaded(ad)

                override fun onAdFailedToLoad(adError: LoadAdError) = onLoaded(null)
            })
    }

    /** Shows a native ad of the unit in the template; without one the template is hidden. */
    fun loadNativeAd(context: Context, template: TemplateView, unitId: Int) {
        AdLoader.Builder(context, context.getString(unitId))
            .forNativeAd { ad ->
                template.visibility = View.VISIBLE
                template.setNativeAd(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    template.visibility = View.GONE
                }
            })
            .build()
            .loadAd(buildAdRequest(false))
    }

    fun loadAd(context: Context, template: TemplateView, unitId: Int) = loadNativeAd(context, template, unitId)

    fun loadSmallNativeAd(context: Context, template: TemplateView, unitId: Int) = loadNativeAd(context, template, unitId)

    fun loadMediumNativeAd(context: Context, template: TemplateView, unitId: Int) = loadNativeAd(context, template, unitId)

    fun loadNativeTemplate(context: Context, template: TemplateView, unitId: Int) = loadNativeAd(context, template, unitId)
}
