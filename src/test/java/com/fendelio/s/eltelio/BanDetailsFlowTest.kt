/*
 * Drives a ban's details screen and the report screen end to end through AppHost, starting from a
 * signed-in driver's main list, with one RestServer class rule for the whole class. Subclasses of
 * the ad and billing classes control the paid parts: WatchedAd dismisses itself as soon as it is
 * shown, RewardedAd keeps the reward listener until the test grants the reward, and
 * PaidBillingClient starts out owning a subscription. Remote settings are written into the app's
 * shared preferences (premium, user, LIMIT_DATA) before a screen opens, and usage counters are
 * read back from the same files. settle and waitFor advance the app between steps, and
 * restoreDevice resets the locale and the auto-translation property after each test.
 */
package com.fendelio.s.eltelio

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.databinding.BanInfoBinding2
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.BillingProcessor.IBillingHandler
import com.anjlab.android.iab.v6.PurchaseData
import com.anjlab.android.iab.v6.PurchaseInfo
import com.anjlab.android.iab.v6.PurchaseState
import com.fendelio.eltelio.bans.BanInterstitialLoadCallback
import com.fendelio.eltelio.bans.BanRewardedInterstitialLoadCallback
import com.fendelio.s.eltelio.bans.freemium.FullscreenAdsType
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import premiumdialog.PremiumDialog
import java.util.Date
import java.util.Locale
import androidx.fragment.app.FragmentActivity
import com.fendelio.eltelio.bans.BanInfoActivity
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.eltelio.bans.report.ReportBanActivity
import com.fendelio.eltelio.bans.report.ReportConfirmationDialog
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.maps.android.PolyUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.ScreenPosition

/** A ban's details (map, translation) and reporting a ban, reached from the main list. */
@RunWith(AppTestRunner::class)
class BanDetailsFlowTest {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    /**
     * Captured when the test instance is created, before the test body changes the default locale,
     * so restoreDevice can put it back.
     */
    private val locale = Locale.getDefault()

    /** The device's language and the auto-translation setting are the next test's own. */
    @After
    fun restoreDevice() {
        Locale.setDefault(locale)
        System.clearProperty("autoTranslationDisabled")
    }

    /** The ad service's part: an interstitial that loaded and that the driver watches to its end. */
    private class WatchedAd : InterstitialAd() {
        /**
         * Holds whatever callback the code under test registers; show() fires its dismissal, so
         * the flow carries on as if the driver watched the ad to its end.
         */
        var callback: FullScreenContentCallback? = null
        /**
         * Counts show() calls, so a test can check that the ad was shown exactly once.
         */
        var shown = 0
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun show(activity: Activity) { shown++; callback?.onAdDismissedFullScreenContent() }
    }

    /** A rewarded interstitial that loaded; the test earns the reward. */
    private class RewardedAd : RewardedInterstitialAd() {
        var listener: OnUserEarnedRewardListener? = null
        /**
         * No callback is kept: the rewarded flow is completed only through the reward listener.
         */
        override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) = Unit
        /**
         * Nothing is shown; the listener is stored so the test decides when the reward is earned.
         */
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) { this.listener = listener }
    }

    /** A store where the test, and only the test, owns a gold subscription. */
    private class PaidBillingClient(context: Context, handler: IBillingHandler) : BillingProcessor(context, null, null, handler, false) {
        init {
            // Placed in ownedSubscriptions at construction, before initialize() is called, with
            // the state PurchasedSuccessfully.
            ownedSubscriptions["monthly_premium_subscription"] = PurchaseInfo("", "", PurchaseData("order-1", "app",
                "monthly_premium_subscription", Date(), "token", PurchaseState.PurchasedSuccessfully))
        }
    }

    /** The main screen of a signed-in driver and its ban list. */
    private fun mainList(): Pair<FragmentActivity, BansFragment> {
        (AppHost.app as BansForTrucksApplication).userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // The profile is saved first so that the main screen opens signed in; the started activity
        // is cast to FragmentActivity.
        val main = AppHost.start() as FragmentActivity
        // Gives the list time to load its bans before the fragment is looked up.
        settle(3000)
        // single() fails if the activity holds no BansFragment or more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<BansFragment>().single()
    }

    /** Taps a ban row as its binding does (BanViewModel.openBanInfo → the list's showBanInfo). */
    private fun openInfo(choose: (Ban) -> Boolean): BanInfoActivity {
        val (main, list) = mainList()
        return openInfo(main, list, choose)
    }

    private fun openInfo(main: FragmentActivity, list: BansFragment, choose: (Ban) -> Boolean): BanInfoActivity {
        // first(choose) throws when no loaded ban matches, so the chosen ids must be in the
        // current list; the result of follow(main) is cast to the details screen.
        list.bansViewModel.showBanInfo(list.bansViewModel.currentBans.first(choose))
        return follow(main) as BanInfoActivity
    }

    /**
     * Mode 0 is MODE_PRIVATE; these are the app's own preference files, so writing them changes
     * what the app reads.
     */
    private fun prefs(name: String) = AppHost.app.getSharedPreferences(name, 0)

    private fun waitFor(done: () -> Boolean) {
        // Polls in 200 ms settle steps for at most 20 seconds of wall clock and returns without
        // failing on timeout, so each call is followed by its own assertion; a last 300 ms settle
        // runs on either exit.
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) settle(200)
        settle(300)
    }

    private fun tapTranslate(info: BanInfoActivity) {
        (info.binding as BanInfoBinding2).translateButton.performClick()
        settle(500)
    }

    /**
     * True as soon as any PremiumDialog fragment is attached to the details screen.
     */
    private fun premiumAsked(info: BanInfoActivity) = info.supportFragmentManager.fragments.any { it is PremiumDialog }

    /** A free French driver with the translate button, one translation a month, bans opening in the original
     *  (remote default_translate_in_en) and the ad kind shown before translating. */
    private fun freeTranslatingDriver(ads: FullscreenAdsType) {
        // Under this locale the assertions expect translated text to start with the [fr] prefix.
        Locale.setDefault(Locale.FRENCH)
        // number_of_translate_ban_in_month_freemium 1 allows one translation a month;
        // enabled_ads_fullscreen_for_freemium makes an ad come before it.
        prefs("premium").edit().putBoolean("translate_visible", true).putBoolean("default_translate_in_en", true)
            .putLong("number_of_translate_ban_in_month_freemium", 1).putBoolean("enabled_ads_fullscreen_for_freemium", true).commit()
        prefs("user").edit().putBoolean("consent_accept", true).commit()
        // The ad kind is stored by its enum name.
        prefs("LIMIT_DATA").edit().putString("type_ads_in_translate", ads.name).commit()
    }

    @Test
    fun aBanRowOpensItsDetailsWithItsOverlayDecodedOnTheMap() {
        // The bundled bans 9 and 30-34 carry overlays; the details load them by the ban's id.
        val info = openInfo { it.id == 9L || it.id in 30L..34L }
        // Lets the overlay load and the map draw it.
        settle(1000)
        val map = info.googleMap!!
        // Polylines and polygons are compared as point lists, and both sides go through toSet, so
        // their order does not matter.
        val shapes = map.polylines.map { it.points } + map.polygons.map { it.points }
        // Only non-empty encoded paths count; each is decoded with PolyUtil and must equal one
        // drawn shape.
        val paths = info.viewModel.currentBan.overlay.mapNotNull { it.path }.filter { it.isNotEmpty() }
        assertTrue(paths.isNotEmpty())
        assertEquals(paths.map { PolyUtil.decode(it) }.toSet(), shapes.toSet())
        // The satellite toggle switches between the hybrid and the normal map.
        val before = map.mapType
        info.refreshPolygonColors()
        // A hybrid map must now be normal, and any other type must now be hybrid.
        assertEquals(if (before == GoogleMap.MAP_TYPE_HYBRID) GoogleMap.MAP_TYPE_NORMAL else GoogleMap.MAP_TYPE_HYBRID, map.mapType)
    }

    @Test
    fun translatingTheAdditionalInfoFetchesItFromTheServerAndShowsIt() {
        val info = openInfo { it.id == 4L }
        // The server's overlay of this Austrian ban centres the map in Austria.
        settle(1000)
        val centre = info.googleMap!!.cameraPosition.target
        // The box from latitude 46.3 to 49.1 and longitude 9.5 to 17.2 surrounds Austria; on
        // failure the message shows the actual centre.
        assertTrue(centre.toString(), centre.latitude in 46.3..49.1 && centre.longitude in 9.5..17.2)
        // A free user with the default monthly limit (0) gets no translation.
        info.viewModel.onTranslateClick()
        settle(1000)
        assertFalse(info.viewModel.ban.hasTranslate())
        // With translations left this month and no ad loaded, the additional info is fetched from the server.
        prefs("premium").edit().putLong("number_of_translate_ban_in_month_freemium", 3).commit()
        info.viewModel.onTranslateClick()
        // waitFor returns on timeout too, so the assertion on the next line is the real check.
        waitFor { info.viewModel.ban.hasTranslate() }
        assertTrue(info.viewModel.ban.hasTranslate())
    }

    @Test
    fun aReportWithoutCommentAsksFirstThenIsStoredAndConfirmed() {
        val (main, list) = mainList()
        // first() throws on an empty list, so the bundled data must give the main list at least
        // one ban.
        val ban = list.bansViewModel.currentBans.first()
        list.bansViewModel.openReport(ban, ScreenPosition.fromView(list.requireView()))
        // Robolectric records the request to start the report screen for a result but does not
        // launch it, so AppHost launches its intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val report = AppHost.launch(started.intent) as ReportBanActivity
        // Without a comment this first send shows a dialog instead of storing the report.
        report.reportBanViewModel.sendReport(false)
        // Passes whenever any dialog was shown, AlertDialog or not.
        assertNotNull(ShadowDialog.getLatestDialog() as? AlertDialog ?: ShadowDialog.getLatestDialog())
        report.reportBanViewModel.setComment("The ban ends at 20:00")
        report.reportBanViewModel.sendReport(false)
        settle(1000)
        val stored = mutableListOf<DataSnapshot>()
        // A single read of the whole reports node; each child is one stored report.
        FirebaseDatabase.getInstance().getReference("reports").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { stored += snapshot.children }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        settle(500)
        // single() also proves that exactly one report was stored, not one for each send.
        val sent = stored.single()
        assertEquals("The ban ends at 20:00", sent.child("comment").value)
        assertEquals("Ban does not exist", sent.child("type").value)
        // Numbers read from the database are cast through Number before toLong; userId 1 is the
        // profile that mainList saved.
        assertEquals(ban.id, (sent.child("ban").child("id").value as Number).toLong())
        assertEquals(1L, (sent.child("user").child("userId").value as Number).toLong())
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        // The result is not delivered back on its own, so the test hands RESULT_OK to the main
        // screen, which then shows the confirmation dialog.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        settle(500)
        assertNotNull(main.supportFragmentManager.findFragmentByTag(ReportConfirmationDialog::class.java.name))
    }

    @Test
    fun aFreeDriversTranslationFollowsTheAdIsCountedAndPastTheLimitAsksForPremium() {
        freeTranslatingDriver(FullscreenAdsType.FULLSCREEN)
        val info = openInfo { it.id == 4L }
        val ad = WatchedAd()
        // The ad is handed to the screen as loaded before the tap, so the tap shows it.
        BanInterstitialLoadCallback(info).onAdLoaded(ad)
        assertFalse(info.viewModel.ban.showTranslated)
        tapTranslate(info)
        waitFor { info.viewModel.ban.showTranslated }
        assertEquals(1, ad.shown)
        assertTrue(texts(info.binding.root).toString(), texts(info.binding.root).any { it.startsWith("[fr] Noisy trucks only") })
        // ban_translate counts the translations used: 1 after this first one.
        assertEquals(1L, prefs("LIMIT_DATA").getLong("ban_translate", 0))
        val button = (info.binding as BanInfoBinding2).translateButton
        // Once the text is translated, the button offers the original text.
        assertEquals(info.getString(R.string.origin_translate_button_title), button.text)
        // At the limit the translation may still be turned off; turning it on again asks for premium.
        tapTranslate(info)
        assertFalse(info.viewModel.ban.showTranslated || premiumAsked(info))
        assertEquals(info.getString(R.string.translate_button_title), button.text)
        tapTranslate(info)
        assertTrue(premiumAsked(info))
        // Still 1: neither turning the translation off nor the refused attempt is counted.
        assertEquals(1L, info.viewModel.freemiumLimitManager.banTranslateCount)
    }

    @Test
    fun aRewardedAdTranslatesOnceTheRewardIsEarned() {
        freeTranslatingDriver(FullscreenAdsType.FULLSCREEN_WITH_REWARD)
        val info = openInfo { it.id == 4L }
        val ad = RewardedAd()
        BanRewardedInterstitialLoadCallback(info).onAdLoaded(ad)
        tapTranslate(info)
        // Until the reward is earned, no translation is fetched.
        assertFalse(info.viewModel.ban.hasTranslate())
        // Earning the reward through the stored listener lets the translation go ahead.
        ad.listener!!.onUserEarnedReward(object : RewardItem { override val amount = 1; override val type = "translation" })
        waitFor { info.viewModel.ban.showTranslated }
        assertTrue(info.viewModel.ban.hasTranslate())
    }

    @Test
    fun aFreeDriversMapViewsAreCountedAndPastTheLimitThePremiumRowAsks() {
        // limit_of_show_map_in_ban 1 allows a free driver one map view.
        prefs("premium").edit().putLong("limit_of_show_map_in_ban", 1).commit()
        val (main, list) = mainList()
        val first = openInfo(main, list) { it.id == 4L }
        // mapViewTracked turns true once the view has been counted.
        waitFor { first.viewModel.mapViewTracked }
        assertTrue(first.viewModel.isMapAvailable)
        assertEquals(1L, prefs("LIMIT_DATA").getLong("ban_map_showed", 0))
        first.finish()
        val second = openInfo(main, list) { it.id == 4L }
        // The first view raised the counter to 1, which meets the limit of 1, so the second screen
        // withholds the map.
        assertFalse(second.viewModel.isMapAvailable)
        // The premium action row is shown in place of the map.
        assertEquals(View.VISIBLE, second.binding.actionRow.visibility)
        second.binding.actionRow.performClick()
        settle(500)
        assertTrue(premiumAsked(second))
    }

    @Test
    fun aGoldDriversRegularBanIsTranslatedAsTheScreenStartsUnlessAutoTranslationIsOff() {
        Locale.setDefault(Locale.FRENCH)
        prefs("premium").edit().putBoolean("default_translate_in_en", true).commit()
        val (main, list) = mainList()
        val app = AppHost.app as BansForTrucksApplication
        // The paid client replaces the billing manager's client and is initialised before the next
        // ban screen opens; the manager itself is the handler.
        app.billingManager.billingClient = PaidBillingClient(app, app.billingManager).apply { initialize() }
        settle(500)
        // With this property set, the first screen must open untranslated.
        System.setProperty("autoTranslationDisabled", "true")
        val off = openInfo(main, list) { it.id == 4L }
        settle(2000)
        assertFalse(off.viewModel.ban.hasTranslate())
        off.finish()
        // Cleared before the second screen opens, so auto-translation applies to it.
        System.clearProperty("autoTranslationDisabled")
        val info = openInfo(main, list) { it.id == 4L }
        waitFor { info.viewModel.ban.showTranslated }
        assertTrue(texts(info.binding.root).any { it.startsWith("[fr] Noisy trucks only") })
        // The automatic translation for a gold driver uses none of the free monthly count.
        assertEquals(0L, prefs("LIMIT_DATA").getLong("ban_translate", 0))
    }
}
