/*
 * Tests the premium state and its writers at unit level, wiring the real classes by hand on a
 * plain Application under Robolectric instead of starting the app. premiumState is built on the
 * same userManager and subscriptionsStorage that the tests write to, so a flag put in their
 * preferences shows up in its answers. BillingManager gets its billing client after construction.
 * That client is either BillingClient, whose purchase ends cancelled, or PaidBillingClient, which
 * owns given subscriptions, and the main looper is idled so callbacks land before the asserts.
 * During each test RxJava work runs on the calling thread, so view model and request chains finish
 * before the next line.
 */
package com.fendelio.s.eltelio

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.DateProvider
import com.fendelio.s.eltelio.bans.freemium.PlusLimitType
import app.firebase.FirebaseDatabaseHolder
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.rest.ApiUrls
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import billing.BillingClient
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.PurchaseData
import com.anjlab.android.iab.v6.PurchaseInfo
import com.anjlab.android.iab.v6.PurchaseState
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.freemium.GetLimitRequest
import com.fendelio.s.eltelio.bans.freemium.GetPlusLimitRequest
import com.fendelio.s.eltelio.bans.freemium.SendLimitRequest
import com.fendelio.s.eltelio.bans.freemium.SendPlusLimitRequest
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import com.fendelio.s.eltelio.bans.freemium.LimitType
import com.fendelio.s.eltelio.common.SubscriptionsManager
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.premium.activate.ActivateLicenceViewModel
import com.fendelio.s.eltelio.premium.licences.LicencesViewModel
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.firebase.database.FirebaseDatabase
import com.squareup.moshi.Moshi
import diagnostics.DiagnosticWrapper
import io.reactivex.android.plugins.RxAndroidPlugins
import json.MoshiAdapterFactory
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RestStubServer
import service.SubscriptionsService
import subscriptions.SubscriptionsStorage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = Moshi.Builder().add(MoshiAdapterFactory()).build()
    private val userManager = UserManager(UserStorage(context, MoshiHolder(moshi)))
    private val subscriptionsStorage = SubscriptionsStorage(context)
    /**
     * Reads stored flags, licences and forced grants from the storages above; tests change those
     * storages directly to steer it.
     */
    private val premiumState = PremiumState(userManager, PremiumStorage(context), subscriptionsStorage,
        storage.FiltersStorage(context.getSharedPreferences("filters", 0)))

    /** A store where the test, and only the test, owns subscriptions: a paying user. */
    private class PaidBillingClient(context: Context, handler: IBillingHandler, vararg owned: String) :
        BillingProcessor(context, null, null, handler, false) {
        // Each owned product id gets a successful purchase record with order id order-<id> and the
        // fixed PURCHASE_TIME, from which the licence test derives its expected expiry.
        init {
            owned.forEach {
                ownedSubscriptions[it] = PurchaseInfo("", "", PurchaseData("order-$it", "app", it, Date(PURCHASE_TIME), "token", PurchaseState.PurchasedSuccessfully))
            }
        }
    }

    companion object {
        /**
         * A fixed purchase time, so the expected expiry is computed from it and not from the
         * clock.
         */
        const val PURCHASE_TIME = 1_780_000_000_000L
    }

    @Before
    fun immediateSchedulers() {
        // Trampoline runs each task on the calling thread, so chains using the io and main
        // schedulers complete synchronously.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // Restores the default schedulers so the override does not leak into other tests in the
        // same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun premiumStateCombinesStoredFlagsLicencesAndForcedGrants() {
        // Fresh storages start with no tier set.
        assertFalse(premiumState.isPremium || premiumState.isIxsaLixPremium || premiumState.isPlatinum)

        // A bought plus (eco city) subscription is plus only.
        premiumState.setPremiumIxsaLix(true)
        // A plus purchase gives plus without gold.
        assertTrue(premiumState.hasPlus())
        assertFalse(premiumState.hasGold())
        premiumState.setPremiumIxsaLix(false)

        // A licence counts while its expiry lies ahead, and then grants every tier.
        subscriptionsStorage.sharedPreferences.edit().putBoolean("is_Platinum_active", true)
            .putLong("expired_plus_active", System.currentTimeMillis() - 1000).commit()
        // A licence whose expired_plus_active lies in the past grants nothing despite
        // is_Platinum_active.
        assertFalse(premiumState.isPlatinum || premiumState.isPremium)
        // Moved a minute ahead, the same licence grants platinum, gold and plus together.
        subscriptionsStorage.sharedPreferences.edit().putLong("expired_plus_active", System.currentTimeMillis() + 60_000).commit()
        assertTrue(premiumState.isPlatinum && premiumState.isPremium && premiumState.isIxsaLixPremium)
        // Cleared so the licence cannot mask the forced-grant checks below.
        subscriptionsStorage.sharedPreferences.edit().clear().commit()

        // A forced gold grant is gold, and cannot be taken away by the billing writer.
        userManager.userStorage.prefs.edit().putBoolean("force_premium_gold", true).commit()
        // setPremium(false) is the billing writer's call; the forced flag still wins over it.
        premiumState.setPremium(false)
        assertTrue(premiumState.hasGold())
        assertFalse(premiumState.hasPlus())
        // Forced platinum stays when billing reports no platinum.
        userManager.userStorage.prefs.edit().putBoolean("force_premium_platinum", true).commit()
        premiumState.setPlatinum(false)
        // Forced platinum also reports plus.
        assertTrue(premiumState.hasPlatinum() && premiumState.isIxsaLixPremium)
    }

    @Test
    fun purchaseAttemptEndsCancelledAndPremiumStaysOff() {
        val billingManager = BillingManager(context, premiumState, DiagnosticWrapper(context))
        // Attached before startConnection() so the connection callbacks reach this manager.
        billingManager.billingClient = BillingClient(context, null, null, billingManager, false).apply { startConnection() }
        val errors = ArrayList<Int>()
        billingManager.addListener(object : BillingManager.BillingListener {
            override fun onInitialized() {}
            override fun onError(errorCode: Int, error: Throwable?) { errors.add(errorCode) }
            override fun onProductPurchased(productId: String, details: billing.BillingItem?) {}
            override fun onRefreshState() {}
        })
        // Idled only after the listener is added, so the callbacks queued by startConnection() are
        // delivered to it.
        ShadowLooper.idleMainLooper()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        billingManager.launchPurchaseFlow(activity, "monthly_premium_subscription")
        // The purchase answer comes back through the main looper.
        ShadowLooper.idleMainLooper()

        // Exactly one error, the user-cancelled code, and no premium flag written.
        assertEquals(listOf(BillingProcessor.BILLING_RESPONSE_RESULT_USER_CANCELED), errors)
        assertFalse(billingManager.hasPremiumSubscription())
        assertFalse(premiumState.isPremium)
    }

    @Test
    fun ownedSubscriptionsAreWrittenIntoPremiumState() {
        val billingManager = BillingManager(context, premiumState, DiagnosticWrapper(context))
        // initialize() makes the client report the owned half-year eco city product to the
        // manager, which writes it into premiumState.
        billingManager.billingClient = PaidBillingClient(context, billingManager, "half_year_eco_city_premium_subscription").apply { initialize() }
        ShadowLooper.idleMainLooper()

        // The eco city product maps to plus only.
        assertTrue(premiumState.isIxsaLixPremium)
        assertFalse(premiumState.isPremium || premiumState.isPlatinum)
        // Gold or plus owned marks the user as one with an old premium.
        assertTrue(premiumState.isWithOneOldPremium)
    }

    @Test
    fun licencesShowTheOwnedTierWithItsExpiry() {
        val billingManager = BillingManager(context, premiumState, DiagnosticWrapper(context))
        billingManager.billingClient = PaidBillingClient(context, billingManager, "monthly_eco_city_premium_subscription").apply { initialize() }
        ShadowLooper.idleMainLooper()

        // Built after the billing state is written, so it reads the owned tier.
        val licences = LicencesViewModel(premiumState, billingManager, subscriptionsStorage, userManager)
        assertTrue(licences.plusActive)
        assertFalse(licences.goldActive || licences.platinumActive)
        // Expected expiry is the purchase time plus one calendar month for the monthly product,
        // formatted as dd MMMM yyyy in the default locale.
        val expiry = Calendar.getInstance().apply { timeInMillis = PURCHASE_TIME; add(Calendar.MONTH, 1) }.time
        assertEquals(SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(expiry), licences.plusExpiry.value)
        // Tiers not owned show an empty expiry.
        assertEquals("", licences.goldExpiry.value)
    }

    @Test
    fun licenceActivationIsRefusedAndGrantsNothing() {
        // Port 0 lets the server take any free port; it answers from the given data file.
        val server = RestStubServer.start(0, File("stubs/server/data.json"))
        System.setProperty("bans.api.url", server.url())
        try {
            val service = Retrofit.Builder().client(OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(ApiUrls.resolve("https://accounts.fleet-portal.example/api/rest/v1/"))
                .build().create(SubscriptionsService::class.java)
            val viewModel = ActivateLicenceViewModel(SubscriptionsManager(context, premiumState, subscriptionsStorage, service))
            // With trampoline schedulers activate() finishes before the asserts run.
            viewModel.licenceCode.value = "ABC-123"
            viewModel.activate()

            assertEquals(true, viewModel.hasError.value)
            assertEquals("licence_code_invalid", viewModel.errorMessage.value)
            // Loading is switched off again after the refusal.
            assertEquals(false, viewModel.isLoading.value)
            assertFalse(subscriptionsStorage.hasActiveSubscription())
            assertFalse(premiumState.isPlatinum)
        } finally {
            // Cleared in finally so a failed assert does not leave the property or the server
            // behind for later tests.
            System.clearProperty("bans.api.url")
            server.stop()
        }
    }

    private fun limitManager(): FreemiumLimitManager {
        // Reads and writes go through the same FirebaseDatabase instance the test seeds.
        val holder = FirebaseDatabaseHolder(FirebaseDatabase.getInstance())
        val dates = DateProvider()
        return FreemiumLimitManager(context, premiumState, dates,
            GetLimitRequest(holder, userManager), GetPlusLimitRequest(holder, userManager),
            SendLimitRequest(holder, dates, userManager), SendPlusLimitRequest(holder, dates, userManager))
    }

    @Test
    fun freemiumCountersComeFromTheCurrentPeriodAndGateAtTheLimit() {
        // User id 7, so the manager's records live under limits/7.
        userManager.saveUserProfile("token", UserProfile(7L, "driver"))
        val monthValue = DateProvider().getMonthValue().toLong()
        val limits = FirebaseDatabase.getInstance().getReference("limits").child("7")
        // This month's record with 2 route searches; the plus record is stamped monthValue - 1,
        // i.e. last month, with 5 selections.
        limits.child("MONTH").setValue(FreemiumLimit(7L, monthValue, clickedRouteSearch = 2))
        limits.child("PLUS_MONTH").setValue(FreemiumPlusLimit(7L, monthValue - 1, clickedIxsaLixBans = 5))
        // A limit of 2, so the 2 searches already made leave none.
        premiumState.config.preferences.edit().putLong("limit_of_search_routes_in_freemium", 2).commit()

        val manager = limitManager()
        // A limit of 3 for the ixsaLix selections checked below.
        manager.setLimitCities(3)
        ShadowLooper.idleMainLooper()

        // This month's record is taken, last month's plus record starts again from zero.
        assertEquals(2L, manager.routeSearchCount)
        // 0, not 5, because the plus record belongs to last month.
        assertEquals(0L, manager.ixsaLixCount)
        assertFalse(manager.canSearchRoute())
        assertTrue(manager.canSelectIxsaLix())
        // A count of 3 reaches the limit of 3, so selection is refused.
        manager.setIxsaLixCount(3)
        assertFalse(manager.canSelectIxsaLix())

        // Counts are sent under the user's own records, stamped with this period, and still count at the next start.
        val holder = FirebaseDatabaseHolder(FirebaseDatabase.getInstance())
        // sendLimit stamps each record with the current period, so the next manager takes both.
        SendLimitRequest(holder, DateProvider(), userManager).sendLimit(FreemiumLimit(clickedRouteSearch = 3), LimitType.MONTH).subscribe()
        SendPlusLimitRequest(holder, DateProvider(), userManager).sendLimit(FreemiumPlusLimit(clickedIxsaLixBans = 1), PlusLimitType.PLUS_MONTH).subscribe()
        ShadowLooper.idleMainLooper()
        // A new manager reads the records when created; idling the looper lets the database
        // callbacks run.
        val next = limitManager().also { ShadowLooper.idleMainLooper() }
        // Both sent counts, 3 searches and 1 selection, are read back.
        assertEquals(3L to 1L, next.routeSearchCount to next.ixsaLixCount)

        // Premium lifts the limits.
        premiumState.setPremium(true)
        premiumState.setPremiumIxsaLix(true)
        assertTrue(manager.canSearchRoute() && manager.canSelectIxsaLix())
    }
}
