/*
 * Drives the premium flows through the started app. Each test signs a driver in through main(),
 * which also records every analytics event name into events. The test then taps drawer rows,
 * dialogs and screens and checks what opens or what state results. The helpers chain: offer() taps
 * a row, waits with settle() and returns the newest dialog fragment; purchase() then presses that
 * dialog's single button; click() returns the activity a tap led to. Store prices, remote config
 * values, shared preferences and Realtime Database records are set around main(), so the app finds
 * them when it reads them.
 */
package com.fendelio.s.eltelio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsListener
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.settle
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.main.BansNavigationView
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.activate.ActivateLicenceActivity
import dialog.AdDialogFragment
import com.fendelio.s.eltelio.config.GlobalUserConfigModel
import app.core.DateProvider
import com.fendelio.eltelio.bans.BanInfoActivity
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.promo.dialog.PromotionDialogFragment
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import com.fendelio.s.eltelio.premium.licences.LicencesActivity
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferActivity
import com.fendelio.s.eltelio.premium.transfer.views.TransferCostSubViewItem
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium jobs from the app's start: the drawer's offers, licences and the transfer of the cost. */
@RunWith(AppTestRunner::class)
class PremiumFlowTest {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    @After
    fun signedOut() {
        // System properties outlive a single test in the same JVM, so the sign-in name is cleared
        // after each one.
        System.clearProperty("stubs.signin.name")
    }

    /**
     * Names of analytics events received by the listener main() registers; purchase() looks for
     * purchase_error here.
     */
    private val events = mutableListOf<String>()
    /**
     * A getter, so AppHost.app is read again on every access and cast to reach userManager.
     */
    private val app get() = AppHost.app as BansForTrucksApplication

    /** Starts the app for a signed-in driver and returns the main screen. */
    private fun main(): AppCompatActivity {
        // Registered before the app starts so events fired during start-up are recorded as well.
        Analytics.addListener(object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent) { events += event.name }
            override fun onUserPropertySet(name: String, value: String) = Unit
        })
        // Saved before AppHost.start() so the main screen opens with user id 1 signed in; the
        // limits/1 and config/1 database paths used below depend on this id.
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        return AppHost.start() as AppCompatActivity
    }

    /**
     * The navigation view's binding is how tests reach the drawer's offer rows and its transfer
     * button.
     */
    private fun drawer(activity: Activity) = activity.findViewById<BansNavigationView>(R.id.navigation_view).binding

    /**
     * last() throws when no DialogFragment is attached, which fails the test instead of returning
     * null.
     */
    private fun dialog(activity: AppCompatActivity): DialogFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /**
     * Returns what follow() reports for the tap, so calls chain from screen to screen, e.g.
     * drawer, transfer options, activation.
     */
    private fun click(activity: Activity, view: View): Activity { view.performClick(); return follow(activity) }

    /**
     * isShown also requires every ancestor to be visible, so hidden layout views are left out and
     * single() calls count only what the user sees.
     */
    private inline fun <reified T : View> Activity.all() = views(window.decorView).filterIsInstance<T>().filter { it.isShown }

    /** Taps the offer and returns the dialog it opens, after checking the dialog's carousel shows its benefits. */
    private fun offer(main: AppCompatActivity, row: View): DialogFragment {
        row.performClick()
        // Lets the click's pending work run so the dialog is attached before dialog() looks for
        // it.
        settle()
        val shown = dialog(main)
        // The first RecyclerView is the carousel; the !! fails the test if no adapter is set yet.
        assertTrue(views(shown.requireView()).filterIsInstance<RecyclerView>().first().adapter!!.itemCount > 0)
        return shown
    }

    /** Taps the dialog's purchase button: the store answers unpaid, the code logs the error and keeps the dialog open. */
    private fun purchase(main: AppCompatActivity, shown: DialogFragment) {
        // single() fails the test unless the dialog shows exactly one Button.
        views(shown.requireView()).filterIsInstance<Button>().single().performClick()
        settle()
        // Together the two checks pin the outcome: an error event was logged and the dialog was
        // not dismissed.
        assertTrue("purchase_error" in events)
        assertTrue(shown in main.supportFragmentManager.fragments)
    }

    @Test
    fun drawersGoldOfferSellsPlatinumToANewDriverAndAPurchaseEndsUnpaid() {
        val main = main()
        val shown = offer(main, drawer(main).goldOffer)
        // With platinum support left at its default, the gold row opens the platinum dialog,
        // unlike the next test.
        assertTrue(shown is PremiumPlatinumRequiredDialogFragment)
        assertTrue("City bans" in texts(shown.requireView()))
        purchase(main, shown)
        assertFalse((main as BaseActivity).premiumManager.isPlatinum)
    }

    /** The store sells the gold plans for 10, 54 and 96 EUR: 10, 9 and 8 EUR a month. */
    private fun goldOnSale(): List<String> {
        // Three gold products, with totals of 10, 54 and 96 EUR, are put into the store's
        // productsOnSale map, keyed by product id.
        listOf("monthly_premium_subscription" to 10.0, "half_year_premium_subscription" to 54.0, "year_premium_subscription" to 96.0)
            .forEach { (id, price) -> BillingProcessor.productsOnSale[id] = SkuDetails(id, "EUR", price, "€$price", "P1M", price, null, false) }
        // Per-month labels that follow from the totals: 10 / 1 = 10, 54 / 6 = 9, 96 / 12 = 8, with
        // a comma as decimal mark.
        return listOf("10,00 EUR/mo.", "9,00 EUR/mo.", "8,00 EUR/mo.")
    }

    @Test
    fun drawersGoldAndPlusOffersOpenTheirDialogsWhereNoPlatinumIsSold() {
        // Put on sale before the app starts.
        val prices = goldOnSale()
        val main = main()
        // Committed after start yet still changing which dialog the gold row opens, so the flag is
        // read when the row is tapped.
        app.userManager.userStorage.prefs.edit().putBoolean("support_premium_platinum", false).commit()
        val gold = offer(main, drawer(main).goldOffer)
        assertTrue(gold is PremiumRequiredDialogFragment)
        // The message argument prints all of the dialog's texts when a price is missing.
        assertTrue(texts(gold.requireView()).toString(), texts(gold.requireView()).containsAll(prices))
        purchase(main, gold)
        assertFalse((main as BaseActivity).premiumManager.isPremium)
        // Dismissed, with settle(300) letting it go, so dialog() in the next offer() returns the
        // plus dialog.
        gold.dismissAllowingStateLoss()
        settle(300)
        val plus = offer(main, drawer(main).plusOffer)
        assertTrue(plus is PremiumEcoRequiredDialogFragment)
        assertTrue("City bans" in texts(plus.requireView()))
    }

    @Test
    fun theDialogsMoreOpensTheBenefitsList() {
        val main = main()
        val shown = offer(main, drawer(main).goldOffer)
        // The one clickable view whose texts include More; single() fails if there are none or
        // several.
        views(shown.requireView()).filter { it.hasOnClickListeners() && "More" in texts(it) }.single().performClick()
        val benefits = follow(main)
        assertTrue(benefits is PlatinumBenefitsActivity)
        assertTrue(benefits.all<RecyclerView>().single().adapter!!.itemCount > 0)
    }

    @Test
    fun theMainScreenShowsTheHouseAdItWasSent() {
        // The house ad is written to preferences before start so the main screen finds it as it
        // opens.
        app.userManager.userStorage.preferences.edit().putString("ad_promo",
            """{"id":"winter","imageUrl":"http://ads.example/winter.png","title":"Winter tyres","button_text":"See"}""").commit()
        val main = main()
        app.userManager.userStorage.preferences.edit().remove("ad_promo").commit()
        val shown = dialog(main)
        assertTrue(shown is AdDialogFragment)
        assertTrue(texts(shown.requireView()).containsAll(listOf("Winter tyres", "See")))
    }

    @Test
    fun activationFromTheTransferOptionsShowsTheServersRefusal() {
        val main = main()
        // The first click() returns the transfer options screen; the activation card is tapped
        // inside it.
        val options = click(main, drawer(main).transferCostButton)
        val activate = click(options, options.findViewById(R.id.activateLicenceCV)) as ActivateLicenceActivity
        // Exactly one visible code field and one button are expected on the activation screen.
        activate.all<EditText>().single().setText("ABC-123")
        activate.all<Button>().single().performClick()
        settle()
        // The refusal shows up as hasError with the error key, and no platinum is granted.
        assertEquals(true, activate.viewModel.hasError.value)
        assertEquals("licence_code_invalid", activate.viewModel.errorMessage.value)
        assertFalse(activate.premiumManager.isPlatinum)
    }

    @Test
    fun licencesFromTheTransferOptionsShowNoActiveTier() {
        val main = main()
        val options = click(main, drawer(main).transferCostButton)
        val licences = click(options, options.findViewById(R.id.activeLicenceCV)) as LicencesActivity
        // anyActive is false for a driver with no purchase and no licence.
        assertFalse(licences.viewModel.anyActive)
    }

    @Test
    fun transferOfTheCostPreparesTheEmailWithTheCheckoutLink() {
        goldOnSale()
        val main = main()
        val options = click(main, drawer(main).transferCostButton)
        val cost = click(options, options.findViewById(R.id.shareTransferCV))
        // The gold plans the store sells, by their months.
        assertTrue(texts(cost.window.decorView).toString(), texts(cost.window.decorView).containsAll(listOf("1 month", "6 months", "12 months")))
        // Submit stays disabled until a plan is picked.
        val submit = cost.all<Button>().single()
        assertFalse(submit.isEnabled)
        // Picking the first plan, the one-month one, enables submit; settle(300) gives the view
        // time to update.
        cost.all<TransferCostSubViewItem>().first().performClick()
        settle(300)
        assertTrue(submit.isEnabled)
        val share = click(cost, submit)
        assertTrue(share is ShareTransferActivity)
        // Fills the visible text fields in order with a first name, a last name and an email
        // address; zip stops at the shorter list.
        share.all<EditText>().zip(listOf("Jan", "Kowalski", "boss@fleet.example")).forEach { (field, text) -> field.setText(text) }
        settle(300)
        share.all<Button>().single().performClick()
        settle()
        // The share button starts a chooser, which wraps the email intent in its EXTRA_INTENT
        // extra.
        val chooser = shadowOf(app).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The mail text must hold the checkout link with the picked one-month gold plan as
        // subscriptionName.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://checkout.example/buy-step-1?"))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("subscriptionName=gold_1_month"))
    }

    @Test
    fun theMainScreenOffersThePromotionTheRemoteConfigPublishesWithItsCountdown() {
        // One promotion with a window around the present and a length of 7,200,000 ms (two hours),
        // replacing the monthly platinum product with a promo product.
        FirebaseRemoteConfig.published["product_promotion"] = """[{"promotion_id":"spring","promotion_start":"01012020",
            "promotion_end":"01012100","promotion_length_in_milliseconds":7200000,"original_sku":"monthly_platinum_premium_subscription",
            "promotion_sku":"promo_monthly_platinum","sku_type":"MONTH","premium_type":"PLATINUM"}]"""
        // Both products total 10 EUR, and only the promo one carries 6.0, €6.00 and a true flag;
        // (10 - 6) / 10 gives the 40% in the expected text.
        listOf(SkuDetails("monthly_platinum_premium_subscription", "EUR", 10.0, "€10.00", "P1M", 10.0, null, false),
            SkuDetails("promo_monthly_platinum", "EUR", 10.0, "€10.00", "P1M", 6.0, "€6.00", true))
            .forEach { BillingProcessor.productsOnSale[it.productId] = it }
        // The main screen fetches the remote config once the driver's terms are accepted.
        val main = main()
        // Lets the config fetch run and the promotion dialog appear.
        settle()
        val shown = dialog(main)
        assertTrue(shown is PromotionDialogFragment)
        val texts = texts(shown.requireView())
        assertTrue(texts.containsAll(listOf("Now €6.00", "Pay 40% less")))
        // The countdown from the promotion's two hours, refreshed each second.
        val countdown = texts.single { it.matches(Regex("1:59:[0-5][0-9]")) }
        // After 2.5 s the same text must be gone, showing the countdown ticks.
        settle(2500)
        assertFalse(countdown in texts(shown.requireView()))
    }

    /** The user's counters of this month as the Realtime Database holds them. */
    private fun monthRecord(): FreemiumLimit? {
        // Filled by the listener; settle(300) gives the database callback time to run, and null is
        // returned if it has not.
        var record: FreemiumLimit? = null
        // The month record of user id 1, the driver main() signs in.
        FirebaseDatabase.getInstance().getReference("limits/1/MONTH").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { record = snapshot.getValue(FreemiumLimit::class.java) }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        settle(300)
        return record
    }

    @Test
    fun aFreeDriverOpensBanDetailsUpToTheMonthsLimitAndIsThenOfferedPremium() {
        // The server's settings (nothing in the app writes them): ban details limited to 2 a month.
        app.getSharedPreferences("premium", 0).edit().putBoolean("enable_limit_of_open_additional_info", true)
            .putLong("limit_of_open_additional_info", 2).commit()
        val main = main()
        // Waits for the ban list to load; first() below fails if no ban arrived.
        settle(1500)
        val list = main.supportFragmentManager.fragments.filterIsInstance<BansFragment>().single()
        val ban = list.bansViewModel.currentBans.first()
        // Two openings reach the limit of 2, and each must still open the details screen.
        repeat(2) {
            list.bansViewModel.showBanInfo(ban)
            assertTrue(follow(main) is BanInfoActivity)
        }
        // The count is held twice, locally under LIMIT_DATA and in the database month record, and
        // both must read 2.
        assertEquals(2L, app.getSharedPreferences("LIMIT_DATA", 0).getLong("additional_info", 0))
        assertEquals(2L, monthRecord()!!.clickedAdditionalInfo)
        // The third opening is refused with the platinum dialog inside the list fragment, and the
        // local count stays at 2.
        list.bansViewModel.showBanInfo(ban)
        settle()
        assertTrue(list.childFragmentManager.fragments.single() is PremiumPlatinumRequiredDialogFragment)
        assertEquals(2L, app.getSharedPreferences("LIMIT_DATA", 0).getLong("additional_info", 0))
    }

    @Test
    fun theRouteTabOffersPremiumOnceTheMonthsSearchesFromTheServerReachTheLimit() {
        // A limit of 2 searches, with this month's database record already at 2, leaves none
        // before the app starts.
        app.getSharedPreferences("premium", 0).edit().putLong("limit_of_search_routes_in_freemium", 2).commit()
        FirebaseDatabase.getInstance().getReference("limits/1/MONTH")
            .setValue(FreemiumLimit(1, DateProvider().getMonthValue().toLong(), clickedRouteSearch = 2))
        val main = main()
        // Switching to the route tab is what runs the limit check.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.route
        settle()
        assertTrue(dialog(main) is PremiumPlatinumRequiredDialogFragment)
        // No activity is started: the route screen is held back behind the dialog.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theServersGrantsCountUntilTheirExpiryAndTheDrawerThenOffersPlatinumAndItsBenefits() {
        val main = main()
        // Gold and plus expire one day (86,400,000 ms) after now; platinum expired a second ago.
        val now = System.currentTimeMillis()
        FirebaseDatabase.getInstance().getReference("config/1").setValue(GlobalUserConfigModel().apply {
            forcePremiumGold = true; premiumGoldExpired = now + 86_400_000
            forcePremiumPlus = true; premiumPlusExpired = now + 86_400_000
            forcePremiumPlatinum = true; premiumPlatinumExpired = now - 1000
        })
        // Gives the app time to receive the config record.
        settle(300)
        val premium = (main as BaseActivity).premiumManager
        // isIxsaLixPremium comes from the plus grant, and platinum is off because its expiry has
        // passed.
        assertTrue(premium.isPremium && premium.isIxsaLixPremium)
        assertFalse(premium.isPlatinum)
        val drawer = drawer(main)
        // While gold is held, the drawer hides the gold offer and shows the platinum and benefits
        // rows.
        assertTrue(listOf(drawer.platinumOffer, drawer.benefitsOffer).all { it.visibility == View.VISIBLE })
        assertTrue(drawer.goldOffer.visibility != View.VISIBLE)
        drawer.platinumOffer.performClick()
        settle()
        assertTrue(dialog(main) is PremiumPlatinumRequiredDialogFragment)
        assertTrue(click(main, drawer.benefitsOffer) is PlatinumBenefitsActivity)
    }
}
