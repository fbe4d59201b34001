/*
 * Works out which premium tiers are active and what expiry date text to show for each one. The
 * tier flags are read once from PremiumState when the view model is built and never change
 * afterwards. The expiry texts are LiveData that start empty. They are filled by a billing query,
 * which picks a purchase for each tier by product-id prefix and formats its end date, and by three
 * stored timestamps. The Single subscription is kept so that onCleared can dispose of it.
 */
package com.fendelio.s.eltelio.premium.licences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import billing.BillingItem
import com.fendelio.eltelio.bans.report.SingleSources
import com.fendelio.s.eltelio.premium.BillingManager
import dates.toDate
import dates.toZonedDateTime
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.premium.PremiumState
import subscriptions.SubscriptionsStorage
import app.user.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LicencesViewModel @Inject constructor(
    premiumManager: PremiumState,
    billingManager: BillingManager,
    subscriptionsStorage: SubscriptionsStorage,
    userManager: UserManager
): ViewModel() {

    /**
     * Platinum takes priority: when isPlatinum is true, both plusActive and goldActive are false,
     * so at most platinumActive shows among the tiers.
     */
    val plusActive: Boolean = premiumManager.isIxsaLixPremium() && !premiumManager.isPlatinum()
    val goldActive: Boolean = premiumManager.isPremium() && !premiumManager.isPlatinum()
    val platinumActive: Boolean = premiumManager.isPlatinum()
    val anyActive: Boolean = plusActive || goldActive || platinumActive

    /**
     * These start as the empty string and are set only when a purchase or a stored timestamp
     * exists.
     */
    val goldExpiry = MutableLiveData("")
    val plusExpiry = MutableLiveData("")
    val platinumExpiry = MutableLiveData("")

    /** The same values under the names the licences binding reads them by. */
    @JvmField val hasActiveLicence = anyActive
    @JvmField val goldVisible = goldActive
    @JvmField val plusVisible = plusActive
    @JvmField val platinumVisible = platinumActive
    /**
     * These fields point to the same LiveData objects as the expiry fields above, so a setValue on
     * goldExpiry is also seen through goldExpireText.
     */
    @JvmField val goldExpireText = goldExpiry
    @JvmField val plusExpireText = plusExpiry
    @JvmField val platinumExpireText = platinumExpiry

    private val disposable: Disposable
    /**
     * Formats a two-digit day, the full month name in the default locale and a four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    init {
        val observable =
            Single.create<List<BillingItem>>(SingleSources(billingManager, 13))
                .subscribe(
                    { billingItems ->
                        val newestPremium = billingItems
                            .filter { it.purchase.productId.startsWith("monthly_premium_subscription")
                                    || it.purchase.productId.startsWith("half_year_premium_subscription")
                                    || it.purchase.productId.startsWith("year_premium_subscription")}
                            .firstOrNull()

                        val newestPlus = billingItems
                            .filter { it.purchase.productId.startsWith("monthly_eco_city_premium_subscription")
                                    || it.purchase.productId.startsWith("half_year_eco_city_premium_subscription")
                                    || it.purchase.productId.startsWith("year_eco_city_premium_subscription")}
                            .firstOrNull()

                        val newestPlatinum = billingItems
                            .filter { it.purchase.productId.startsWith("monthly_platinum_premium_subscription")
                                    || it.purchase.productId.startsWith("half_year_platinum_premium_subscription")
                                    || it.purchase.productId.startsWith("year_platinum_premium_subscription")}
                            .firstOrNull()

                        // setValue must run on the main thread, so the Single has to deliver on
                        // it. An error goes to the empty handler, which leaves the texts
                        // unchanged.
                        newestPremium?.let { billingItem ->
                            with(computeExpiry(billingItem.purchase.purchaseTime, billingItem.purchase.productId)) {
                                goldExpiry.setValue(dateFormat.format(this))
                            }
                        }

                        newestPlus?.let { billingItem ->
                            with(computeExpiry(billingItem.purchase.purchaseTime, billingItem.purchase.productId)) {
                                plusExpiry.setValue(dateFormat.format(this))
                            }
                        }

                        newestPlatinum?.let { billingItem ->
                            with(computeExpiry(billingItem.purchase.purchaseTime, billingItem.purchase.productId)) {
                                platinumExpiry.setValue(dateFormat.format(this))
                            }
                        }
                },
                { })

        disposable = observable
        // These overrides run after subscribe returns. If billing emits synchronously, they
        // overwrite its texts; if it emits later, the billing values replace them. Values are
        // epoch milliseconds, and zero means not set.
        val expiredPlusActive = subscriptionsStorage.preferences.getLong("expired_plus_active", 0L)
        if (expiredPlusActive != 0L) {
            platinumExpiry.setValue(
                dateFormat.format(Date(expiredPlusActive))
            )
        }
        // A positive stored value replaces the gold text. The preference is read a second time to
        // build the Date.
        if (userManager.storage.preferences.getLong("force_premium_gold_expired", 0L) > 0L) {
            goldExpiry.setValue(dateFormat.format(Date(userManager.storage.preferences.getLong("force_premium_gold_expired", 0L))))
        }
        if (userManager.storage.preferences.getLong("force_premium_plus_expired", 0L) > 0L) {
            plusExpiry.setValue(dateFormat.format(Date(userManager.storage.preferences.getLong("force_premium_plus_expired", 0L))))
        }
    }

    override fun onCleared() {
        // Disposing stops a late billing result from setting LiveData after the view model is
        // gone.
        disposable.dispose()
    }
}

/**
 * Only exact product ids get a duration added. For example, a purchase on 10 March for
 * half_year_premium_subscription gives 10 September. Platinum ids, and any id that only shares one
 * of the filter prefixes, fall through to else and show the purchase date itself.
 */
private fun computeExpiry(start: Date, productId: String) = when (productId) {
    "monthly_premium_subscription",
    "monthly_eco_city_premium_subscription" -> start.toZonedDateTime().plusMonths(1L).toDate()
    "half_year_premium_subscription",
    "half_year_eco_city_premium_subscription" -> start.toZonedDateTime().plusMonths(6L).toDate()
    "year_premium_subscription",
    "year_eco_city_premium_subscription" -> start.toZonedDateTime().plusYears(1L).toDate()
    else -> start
}
