/*
 * Wraps a billing processor for subscriptions and turns its callbacks into premium flags and
 * listener notifications. When the processor reports that it is initialized, the manager reloads
 * owned purchases, writes three ownership flags into PremiumState, sends owned subscription
 * records to DiagnosticWrapper and notifies registered BillingListeners on the main thread.
 * Purchases and errors fan out to the listeners in the same way. Ownership is decided by substring
 * matches of owned subscription IDs against nine constant product IDs. billingClient is assigned
 * from outside, and every call through it is null-safe, so before it is set or after release() the
 * lookups return false or emit nothing.
 */
package com.fendelio.s.eltelio.premium

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.diagnostics.PurchaseInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import diagnostics.DiagnosticWrapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.premium.PremiumState
import timber.log.Timber
import java.util.Collections
import com.anjlab.android.iab.v6.PurchaseInfo as IabPurchaseInfo

/**
 * Acts as the processor's IBillingHandler, so the four overrides below run when the processor
 * calls back.
 */
class BillingManager(
    val context: Context,
    private val premiumManager: PremiumState,
    private val diagnosticWrapper: DiagnosticWrapper
) : BillingProcessor.IBillingHandler {

    /**
     * Set from outside this class and cleared by release(); while it is null every billing call
     * below is skipped.
     */
    var billingClient: BillingProcessor? = null

    val billingProcessor: BillingProcessor? get() = billingClient

    /**
     * The store's licence key that purchase signatures are checked against; it is not part of this
     * build, so none is handed to the billing client.
     */
    val publicKey: String? = null

    /**
     * False when billingClient is null as well as when it is disconnected.
     */
    val isServiceConnected: Boolean get() = billingClient?.isConnected == true

    /**
     * The fan-outs in onBillingInitialized, onBillingError, onProductPurchased and
     * refreshPurchases post these callbacks to the main thread; addListener's immediate
     * onInitialized runs on the caller's thread instead.
     */
    interface BillingListener {
        fun onInitialized()
        fun onError(errorCode: Int, error: Throwable?)
        fun onProductPurchased(productId: String, details: IabPurchaseInfo?)
        fun onRefreshState()
    }

    /**
     * A synchronized list; each fan-out iterates over a toList() snapshot, so adding or removing a
     * listener during delivery does not change the list being walked.
     */
    private val listeners = Collections.synchronizedList(ArrayList<BillingListener>())

    /**
     * Kept so release() can dispose the diagnostics upload, the purchase fan-out and the error
     * fan-out; the initialization and refresh fan-outs are not stored, so release() does not
     * dispose them.
     */
    private var historyDisposable: Disposable? = null
    private var purchaseDisposable: Disposable? = null
    private var errorDisposable: Disposable? = null

    /**
     * Set to true once billing initializes and to false by release(); addListener reads it so late
     * listeners still get onInitialized.
     */
    private var initialized = false

    override fun onPurchaseHistoryRestored() {
        Timber.d("onPurchaseHistoryRestored", *arrayOf())
    }

    /**
     * Runs the first refresh, then a second owned-purchase load whose success uploads subscription
     * records, then tells the listeners.
     */
    override fun onBillingInitialized() {
        Timber.d("onBillingInitialized", *arrayOf())
        initialized = true

        refreshPurchases()

        // A separate load from refreshPurchases; on success it gathers the purchase data for each
        // owned subscription ID and maps it to diagnostic PurchaseInfo records.
        billingClient?.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesError() {
                Timber.w("Error while loadOwnedPurchasesFromGoogleAsync", *arrayOf())
            }

            override fun onPurchasesSuccess() {
                try {
                    // IDs with no purchase info or no purchase data are dropped by mapNotNull;
                    // purchaseTime.time reads the Date as epoch milliseconds.
                    val items = billingClient?.listOwnedSubscriptions()?.toList()?.mapNotNull { sku ->
                        billingClient?.getSubscriptionPurchaseInfo(sku)
                    }?.mapNotNull { it.purchaseData }?.map {
                        PurchaseInfo(it.orderId, it.packageName, it.productId, it.purchaseTime.time, it.purchaseState)
                    }

                    // A null billingClient yields an empty list, so sendPurchases is still called,
                    // with no records.
                    val data = items ?: emptyList()
                    // sendPurchases gets the emitter to complete or fail; a failure is recorded in
                    // Crashlytics and success is ignored.
                    historyDisposable = Completable.create { emitter ->
                        diagnosticWrapper.sendPurchases(data, emitter)
                    }.subscribe({}, { t ->
                        FirebaseCrashlytics.getInstance().recordException(t)
                    })

                } catch (t: Throwable) {
                    Timber.e(t)
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        })

        try {
            // Each listener gets onInitialized on the main thread; if it throws, the Throwable
            // goes back to that same listener's onError with code 9999.
            Observable.fromIterable(listeners.toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).map { listener ->
                    try {
                        listener.onInitialized()
                    } catch (t: Throwable) {
                        listener.onError(9999, t)
                    }
                }.subscribe()
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // Crashlytics gets the exception only when a Throwable is present and the code is not 1;
        // it is tagged with the user's ID, or 0 when there is no profile.
        if (errorCode != 1 && error != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(
                "userId",
                premiumManager.userManager.getUserProfile()?.userId ?: 0L
            )
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        Timber.e(
            "onBillingError errorCode: $errorCode, error: $error",
            *arrayOf()
        )

        try {
            // A listener that throws inside onError is only logged, so delivery moves on to the
            // next listener.
            errorDisposable = Observable.fromIterable(listeners.toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { listener ->
                    try {
                        listener.onError(errorCode, error)
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                }.subscribe({}, {})
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * The refresh started here runs asynchronously, while the flags below are set at once from the
     * processor's current owned list.
     */
    override fun onProductPurchased(productId: String, details: IabPurchaseInfo?) {
        Timber.d("onProductPurchased, productId: $productId, details: $details", *arrayOf())
        refreshPurchases()

        com.google.android.gms.auth.api.accounttransfer.a_2.v(
            premiumManager.premiumStorage.preferences,
            "is_with_one_old_premium",
            hasPremiumSubscription() || hasIxsaLixSubscription()
        )

        // Each flag is computed separately, and each check reads the owned list again.
        premiumManager.setPlatinum(hasPlatinumSubscription())
        premiumManager.setPremium(hasPremiumSubscription())
        premiumManager.setPremiumIxsaLix(hasIxsaLixSubscription())

        try {
            // This takes the same lock as addListener and removeListener, but the lock covers only
            // the subscribe; delivery is posted to the main thread afterwards.
            synchronized(this) {
                purchaseDisposable = Observable.fromIterable(listeners.toList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map { listener ->
                        try {
                            listener.onProductPurchased(productId, details)
                        } catch (t: Throwable) {
                            listener.onError(9999, t)
                        }
                    }.subscribe({}, {})
            }
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Starts the subscription flow through the processor; the result comes back through the
     * IBillingHandler callbacks above.
     */
    fun launchPurchaseFlow(activity: FragmentActivity, productId: String) {
        billingClient?.subscribe(activity, productId)
    }

    /**
     * Each getter asks about one fixed subscription ID. The eco city IDs feed the IxsaLix flag and
     * the plain premium IDs feed the premium flag; the platinum IDs have no getter.
     */
    fun getHalfYearIxsaLixSubscription() =
        fetchSkuDetails(HALF_YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID)

    fun getMonthlyIxsaLixSubscription() =
        fetchSkuDetails(MONTHLY_ECO_CITY_PREMIUM_SUBSCRIPTION_ID)

    fun getYearIxsaLixSubscription() =
        fetchSkuDetails(YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID)

    fun getHalfYearSubscription() =
        fetchSkuDetails(HALF_YEAR_PREMIUM_SUBSCRIPTION_ID)

    fun getMonthlySubscription() =
        fetchSkuDetails(MONTHLY_PREMIUM_SUBSCRIPTION_ID)

    fun getYearSubscription() =
        fetchSkuDetails(YEAR_PREMIUM_SUBSCRIPTION_ID)

    /** The transfer cost screen's plans: gold, and plus (eco city) as its promo rows. */
    fun monthlySubscription() = getMonthlySubscription()
    fun sixMonthSubscription() = getHalfYearSubscription()
    fun yearlySubscription() = getYearSubscription()
    fun promoMonthlySubscription() = getMonthlyIxsaLixSubscription()
    fun promoSixMonthSubscription() = getHalfYearIxsaLixSubscription()
    fun promoYearlySubscription() = getYearIxsaLixSubscription()

    /** Loads the owned purchases again, as when billing was already connected. */
    fun fetchPurchaseHistory() = refreshPurchases()

    /**
     * Completes empty when the store reports an error or returns no products, and never emits if
     * billingClient is null.
     */
    fun fetchSkuDetails(key: String): Maybe<SkuDetails> = Maybe.create { emitter ->
        billingClient?.getSubscriptionListingDetailsAsync(
            key,
            SingleSkuDetailsListener(key, emitter)
        )
    }

    /**
     * Unlike fetchSkuDetails, a store error fails the Single; a null product list becomes an empty
     * list.
     */
    fun fetchSkuDetailsList(keys: List<String>): Single<List<SkuDetails>> = Single.create { emitter ->
        billingClient?.getSubscriptionListingDetailsAsync(
            ArrayList(keys),
            SkuDetailsListListener(keys, emitter)
        )
    }

    private class SingleSkuDetailsListener(private val key: String, private val emitter: MaybeEmitter<SkuDetails>) :
        BillingProcessor.ISkuDetailsResponseListener {
        override fun onSkuDetailsError(error: String) {
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
            Timber.d("key: $key, products: $products", *arrayOf())

            // Only the first returned product is emitted.
            products?.firstOrNull()?.let {
                if (!emitter.isDisposed) {
                    emitter.onSuccess(it)
                }
            }

            // After onSuccess the emitter counts as disposed, so onComplete fires only when no
            // product came back.
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    private class SkuDetailsListListener(private val keys: List<String>, private val emitter: SingleEmitter<List<SkuDetails>>) :
        BillingProcessor.ISkuDetailsResponseListener {
        override fun onSkuDetailsError(error: String) {
            if (!emitter.isDisposed) {
                emitter.onError(Exception("getSubscriptionListingDetailsAsync $error"))
            }
        }

        override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
            Timber.d("keys: $keys, products: $products", *arrayOf())
            if (!emitter.isDisposed) {
                emitter.onSuccess(products?.toList() ?: emptyList())
            }
        }
    }

    /**
     * True when any owned ID contains one of the three eco city IDs as a substring, and false with
     * no client or no owned IDs. Example: an owned "year_eco_city_premium_subscription" matches
     * here but does not contain "year_premium_subscription", so hasPremiumSubscription stays false
     * for it.
     */
    fun hasIxsaLixSubscription() =
        billingClient?.listOwnedSubscriptions()?.toList()?.any {
            it.contains(MONTHLY_ECO_CITY_PREMIUM_SUBSCRIPTION_ID) || it.contains(
                HALF_YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID
            ) || it.contains(
                YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID
            )
        } ?: false

    fun hasPlatinumSubscription() =
        billingClient?.listOwnedSubscriptions()?.toList()?.any {
            it.contains(MONTHLY_PLATINUM_PREMIUM_SUBSCRIPTION_ID) || it.contains(
                HALF_YEAR_PLATINUM_PREMIUM_SUBSCRIPTION_ID
            ) || it.contains(
                YEAR_PLATINUM_PREMIUM_SUBSCRIPTION_ID
            )
        } ?: false

    fun hasPremiumSubscription() =
        billingClient?.listOwnedSubscriptions()?.toList()?.any {
            it.contains(MONTHLY_PREMIUM_SUBSCRIPTION_ID) || it.contains(
                HALF_YEAR_PREMIUM_SUBSCRIPTION_ID
            ) || it.contains(
                YEAR_PREMIUM_SUBSCRIPTION_ID
            )
        } ?: false

    /**
     * Reloads owned purchases from the store; only on success does it rewrite the three
     * PremiumState flags and send onRefreshState to the listeners, and a load error changes
     * nothing.
     */
    fun refreshPurchases() {
        billingClient?.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesError() {
            }

            override fun onPurchasesSuccess() {
                com.google.android.gms.auth.api.accounttransfer.a_2.v(
                    premiumManager.premiumStorage.preferences,
                    "is_with_one_old_premium",
                    hasPremiumSubscription() || hasIxsaLixSubscription()
                )

                premiumManager.setPlatinum(hasPlatinumSubscription())
                premiumManager.setPremium(hasPremiumSubscription())
                premiumManager.setPremiumIxsaLix(hasIxsaLixSubscription())

                try {
                    Observable.fromIterable(listeners.toList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread()).map { listener ->
                            try {
                                listener.onRefreshState()
                            } catch (t: Throwable) {
                                // A throwing onRefreshState is reported to the same listener with
                                // code 9998, which keeps it apart from the 9999 used for
                                // initialization and purchase delivery.
                                listener.onError(9998, t)
                            }

                        }.subscribe()
                } catch (t: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        })
    }

    /**
     * Disposes the stored subscriptions, ends the connection if it is still connected and drops
     * the client, so later calls do nothing until billingClient is assigned again.
     */
    fun release() {
        initialized = false

        errorDisposable?.dispose()
        purchaseDisposable?.dispose()
        historyDisposable?.dispose()

        val processor = billingClient
        if (processor != null && processor.isConnected) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection")
            processor.billingService.endConnection()
        }
        billingClient = null
    }

    /**
     * Runs under the same lock as the purchase fan-out's subscribe; a listener added after
     * initialization gets onInitialized right away, before it joins the list.
     */
    fun addListener(listener: BillingListener) {
        synchronized(this) {
            if (initialized) {
                listener.onInitialized()
            }

            listeners.add(listener)
        }
    }

    fun removeListener(listener: BillingListener) {
        synchronized(this) {
            listeners.remove(listener)
        }
    }

    /**
     * Product IDs; the ownership checks match them as substrings of the owned IDs, and none of the
     * nine contains another, so each ID counts toward only one flag.
     */
    companion object {
        private const val MONTHLY_ECO_CITY_PREMIUM_SUBSCRIPTION_ID = "monthly_eco_city_premium_subscription"
        private const val HALF_YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID = "half_year_eco_city_premium_subscription"
        private const val YEAR_ECO_CITY_PREMIUM_SUBSCRIPTION_ID = "year_eco_city_premium_subscription"
        private const val MONTHLY_PLATINUM_PREMIUM_SUBSCRIPTION_ID = "monthly_platinum_premium_subscription"
        private const val HALF_YEAR_PLATINUM_PREMIUM_SUBSCRIPTION_ID = "half_year_platinum_premium_subscription"
        private const val YEAR_PLATINUM_PREMIUM_SUBSCRIPTION_ID = "year_platinum_premium_subscription"
        private const val MONTHLY_PREMIUM_SUBSCRIPTION_ID = "monthly_premium_subscription"
        private const val HALF_YEAR_PREMIUM_SUBSCRIPTION_ID = "half_year_premium_subscription"
        private const val YEAR_PREMIUM_SUBSCRIPTION_ID = "year_premium_subscription"
    }

}
