// Stand-in for the Android In-App Billing v3 library (com.anjlab.android.iab, the version the code
// calls is not served) and the store behind it, which cannot be reached here. It answers unpaid:
// nothing is owned, every purchase ends cancelled, and only the products put on sale (none, unless a
// test puts some) are listed.
package com.anjlab.android.iab.v6

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Date

open class BillingProcessor(
    val context: Context,
    private val licenseKey: String?,
    private val merchantId: String?,
    private val handler: IBillingHandler?,
    bindImmediately: Boolean,
) {
    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    interface IPurchasesResponseListener {
        fun onPurchasesSuccess()
        fun onPurchasesError()
    }

    interface ISkuDetailsResponseListener {
        fun onSkuDetailsResponse(products: List<SkuDetails>?)
        fun onSkuDetailsError(error: String)
    }

    /** The connection to the store; here it only knows whether it is open. */
    inner class BillingService {
        fun endConnection() {
            isConnected = false
        }
    }

    val billingService = BillingService()

    var isConnected = false
        private set

    /** Subscriptions owned, as the store reports them; a test may fill it to play a paying user. */
    protected val ownedSubscriptions = LinkedHashMap<String, PurchaseInfo>()

    private val main = Handler(Looper.getMainLooper())

    init {
        if (bindImmediately) initialize()
    }

    fun initialize() {
        isConnected = true
        main.post { handler?.onBillingInitialized() }
    }

    fun loadOwnedPurchasesFromGoogleAsync(listener: IPurchasesResponseListener) {
        main.post { if (isConnected) listener.onPurchasesSuccess() else listener.onPurchasesError() }
    }

    fun listOwnedSubscriptions(): List<String> = ownedSubscriptions.keys.toList()

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = ownedSubscriptions[productId]

    /** The purchase details of an owned subscription. */
    fun findItem(productId: String): PurchaseInfo? = ownedSubscriptions[productId]

    /**
     * The library's local record of the owned subscriptions, as last loaded: `reload()` reads the
     * store's answer again, `entries` holds it by product id. The code also calls it the
     * processor's `cache` and `inventory` (`queryPurchases()` / `purchases`).
     */
    inner class SubscriptionCache {
        val entries = LinkedHashMap<String, PurchaseInfo>()

        val purchases: Map<String, PurchaseInfo> get() = entries

        fun reload() {
            entries.clear()
            entries.putAll(ownedSubscriptions)
        }

        fun queryPurchases() = reload()
    }

    val subscriptionCache = SubscriptionCache()

    val cache: SubscriptionCache get() = subscriptionCache

    val inventory: SubscriptionCache get() = subscriptionCache

    /** Starts a purchase; the store here ends it as cancelled by the user. */
    fun subscribe(activity: Activity, productId: String): Boolean {
        if (!isConnected) return false
        main.post { handler?.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null) }
        return true
    }

    fun launchPurchase(activity: Activity, productId: String): Boolean = subscribe(activity, productId)

    fun getSubscriptionListingDetailsAsync(productId: String, listener: ISkuDetailsResponseListener) =
        getSubscriptionListingDetailsAsync(arrayListOf(productId), listener)

    /** Lists those of the products asked for that are on sale. */
    fun getSubscriptionListingDetailsAsync(productIds: ArrayList<String>, listener: ISkuDetailsResponseListener) {
        main.post {
            if (isConnected) listener.onSkuDetailsResponse(productIds.mapNotNull { productsOnSale[it] }) else listener.onSkuDetailsError("Failed to call getSkuDetails. Service may not be connected")
        }
    }

    companion object {
        const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

        /** The products set up for sale in the store's console, by product id. */
        @JvmField
        val productsOnSale = LinkedHashMap<String, SkuDetails>()
    }
}

class PurchaseInfo(val responseData: String, val signature: String, val purchaseData: PurchaseData) {
    val purchase: PurchaseData get() = purchaseData
}

class PurchaseData(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Date,
    val purchaseToken: String,
    val purchaseState: PurchaseState,
)

class SkuDetails(
    val productId: String,
    val currency: String,
    val priceValue: Double,
    val priceText: String,
    val subscriptionPeriod: String?,
    val introductoryPriceValue: Double,
    val introductoryPriceText: String?,
    val haveIntroductoryPeriod: Boolean,
)
