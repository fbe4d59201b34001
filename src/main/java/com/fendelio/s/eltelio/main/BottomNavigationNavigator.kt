/*
 * Handles bottom-bar taps by logging an analytics event and then opening the chosen screen. For
 * bans and route it may first show a cached interstitial ad. One ad is held in a field: it is
 * loaded at construction when fullscreen ads are enabled and reloaded after each shown ad closes
 * or fails, so later taps can show a fresh one. Access to the route screen is gated, in order, by
 * the in-app premium flag, the freemium limit and the access token. Every tap ends by suppressing
 * the transition animation and returning false, so the bar's selected item does not change.
 */
package com.fendelio.s.eltelio.main

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsLogger
import app.core.AdsUtils
import app.core.TransParkingOpener
import app.dialog.ConfirmationDialogFragment
import app.functions.ViewUtils
import app.premium.PremiumState
import app.user.UserManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.eltelio.roads.RouteActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationNavigator(
    private val activity: AppCompatActivity,
    private val userManager: UserManager,
    private val premiumState: PremiumState,
    private val freemiumLimitManager: FreemiumLimitManager,
    private val interstitialLoader: AdsUtils
) : BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Null until the loader's callback delivers an ad, and cleared while a replacement loads; taps
     * made while it is null navigate without an ad.
     */
    private var interstitialAd: InterstitialAd? = null

    init {

        if (premiumState.isFullscreenAdsEnabled) {
            interstitialAd = null
            interstitialLoader.getInterstitialAd(activity) { interstitialAd = it }
        }
    }

    /**
     * Drops the ad that was just shown, because an interstitial can only be shown once, and
     * requests a new one.
     */
    private fun reloadAd() {
        interstitialAd = null
        interstitialLoader.getInterstitialAd(activity) { interstitialAd = it }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bans -> {
                trackMenuClick("bans")
                // Copied into a local so the null check applies to the same instance, since the
                // field can change from the loader callback.
                val ad = interstitialAd
                if (premiumState.isFullscreenAdsEnabled && ad != null) {
                    // Navigation happens inside the callback, so the screen opens only after the
                    // ad is dismissed or fails to show; both paths also reload the ad.
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            reloadAd()
                            MainActivity.start(activity, false)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            reloadAd()
                            MainActivity.start(activity, false)
                        }
                    })
                    interstitialAd?.show(activity)
                } else {
                    MainActivity.start(activity, false)
                }
            }

            R.id.route -> {
                trackMenuClick("route")
                when {
                    // When in-app premium is enabled, the freemium limit decides between the route
                    // screen and the premium dialog. Otherwise a user with an access token goes
                    // straight to routes, without an ad, and anyone else gets the unavailable
                    // message.
                    premiumState.isPremiumInAppEnabled -> when {
                        freemiumLimitManager.canSearchRoute() -> {
                            val ad = interstitialAd
                            if (premiumState.isFullscreenAdsEnabled && ad != null) {
                                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        reloadAd()
                                        RouteActivity.start(activity)
                                    }

                                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                                        reloadAd()
                                        RouteActivity.start(activity)
                                    }
                                })
                                interstitialAd?.show(activity)
                            } else {
                                RouteActivity.start(activity)
                            }
                        }
                        else -> PremiumRequiredDialogFragment.newInstance(premiumState)
                            .show(
                                activity.supportFragmentManager
                            ) { _ -> }
                    }
                    userManager.hasAccessToken() -> RouteActivity.start(activity)
                    else -> ConfirmationDialogFragment.newInstance(
                        message = R.string.route_feature_unavailable_message
                    ).show(activity.supportFragmentManager)
                }
            }

            R.id.transparking -> {
                trackMenuClick("open_transparking")
                TransParkingOpener.openTransParking(activity, "bottom_menu")
            }

            R.id.truckers_friendly_place -> {
                trackMenuClick("open_truckers_friendly_place")
                ViewUtils.openUrl(
                    activity,
                    "https://survey.example/form?lang=pl",
                    R.string.internet_connection_error
                )
            }
        }
        // Runs for every item, clearing the transition animation of whatever activity was just
        // started.
        activity.overridePendingTransition(0, 0)
        // Returning false leaves the bar's highlighted item unchanged, even though navigation
        // happened.
        return false
    }

    /**
     * Logs a single bottom_navigation event whose only parameter, "button", names the tapped item.
     */
    private fun trackMenuClick(button: String) {
        val params = LinkedHashMap<String, String>()
        params["button"] = button
        AnalyticsLogger.logEvent(
            name = "bottom_navigation",
            params = params,
            null
        )
    }
}
