/*
 * Shows the PLUS premium offer as a cover flow of benefit cards and three subscription periods (1,
 * 6 and 12 months), then runs the purchase and reports it to analytics. After injection in
 * onAttach, onCreateView binds the two view models and registers the fragment as a billing
 * listener; onInitialized finds the active PLUS promotion for each period, fetches its SKU details
 * and pushes the monthly prices built by buildSubscriptionItem into subsViewModel, falling back to
 * regular SKUs. The three promotion fields written there are read again by onNextClicked to choose
 * between the promoted SKU and the regular one. onViewCreated may additionally open a promotion
 * dialog, and the billing callbacks log the outcome and close this dialog.
 */
package com.fendelio.s.eltelio.premium.buy.eco

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.benefits.ui.BenefitsAdapter
import billing.BillingItem
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.premium.benefits.BenefitsActivity
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.fendelio.s.eltelio.promo.premium.model.SkuType
import ui.coverflow.CoverFlowIndicatorDecoration
import app.databinding.SubscriptionsBinding
import injection.AppInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import analytics.AnalyticsLogger
import app.premium.PremiumState
import premiumdialog.PremiumBuyViewModel
import premiumdialog.PremiumDialog
import premiumdialog.PremiumDialogListener
import app.promo.dialog.PromotionDialogFragment
import app.promotions.PromotionRepository
import app.dispatch.BenefitsRepository
import app.premium2.SubscriptionSelectionViewModel

class PremiumEcoRequiredDialogFragment : PremiumDialog(), PremiumDialogListener, BillingManager.BillingListener {

    /**
     * Active PLUS promotion for each period, or null when there is none; null makes onInitialized
     * show regular prices and makes onNextClicked buy the regular subscription.
     */
    private var monthlyPromotion: Promotion? = null
    private var halfYearPromotion: Promotion? = null
    private var yearPromotion: Promotion? = null

    @Inject
    lateinit var subsViewModel: SubscriptionSelectionViewModel

    @Inject
    lateinit var premiumRequiredViewModel: PremiumBuyViewModel
    /**
     * Set by showWithListener and cleared in onDestroyView, so the dismiss callback never outlives
     * the view.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var binding: SubscriptionsBinding
    /**
     * Holds only the promotion-dialog lookup started in onViewCreated, disposed with the view; the
     * pricing subscriptions go into disposables, which live until onDestroy.
     */
    private var observer: Disposable? = null
    private var disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var premiumManager: PremiumState

    @Inject
    lateinit var promotionManager: PromotionRepository

    @Inject
    lateinit var benefitsRepository: BenefitsRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before onCreate and onCreateView, which read the lateinit fields
        // below.
        AppInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)

        Analytics.track(AnalyticsEvent("show_plus_premium_required", LinkedHashMap<String, Any>(), null))

        // A CompositeDisposable that has been disposed immediately disposes anything added to it,
        // so each create starts with a fresh one.
        disposables = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_premium_eco_required, container,
            false) as SubscriptionsBinding
        binding.setPurchaseModel(premiumRequiredViewModel)
        binding.setPlan(subsViewModel)
        // Paired with removeListener in onDestroyView; purchase callbacks reach this fragment only
        // while its view exists.
        billingManager.addListener(this)

        binding.coverFlow.setIntervalRatio(0.3F)
        binding.coverFlow.addItemDecoration(CoverFlowIndicatorDecoration(requireContext()))

        val items = listOf(
            BenefitItem(R.drawable.city, R.string.premium_eco_access_to_city_bans, 0),
            BenefitItem(R.drawable.eco, R.string.premium_eco_access_to_eco_ban, 0),
        ).toMutableList()
        // The third card appears only when PLUS removes ads, so the list has two or three items.
        if (benefitsRepository.premiumState.isPlusRemovingAds()) {
            items.add(BenefitItem(R.drawable.bans_premium_icons_adds, R.string.premium_no_ads, 0))
        }

        binding.coverFlow.setAdapter(
            BenefitsAdapter(requireContext(),
                items,
                R.color.benefits_eco_background,
                R.color.benefits_eco_image_item_dark_background
            )
        )
        // Starts on the card at index 1, which exists in both cases because the list always has at
        // least two items.
        binding.coverFlow.scrollToPosition(1)
        return binding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        observer?.dispose()
        dismissListener = null
        billingManager.removeListener(this)
        super.onDestroyView()
    }

    override fun onInitialized() {
        // Only active promotions for PLUS are kept; for each period the first match wins, and a
        // period with no match stays null.
        val promotions = promotionManager.loadPromotions().filter {
            it.premiumType == PremiumType.PLUS && promotionManager.isPromotionActive(it)
        }
        monthlyPromotion = promotions.firstOrNull { it.skuType == SkuType.MONTH && promotionManager.isPromotionActive(it) }
        halfYearPromotion = promotions.firstOrNull { it.skuType == SkuType.HALF_YEAR && promotionManager.isPromotionActive(it)}
        yearPromotion = promotions.firstOrNull { it.skuType == SkuType.YEAR && promotionManager.isPromotionActive(it) }

        // Only promoted SKUs are requested, so with no promotions the list passed is empty and
        // every period takes its fallback branch.
        disposables.add(
            billingManager.fetchSkuDetailsList(
                listOfNotNull(
                    monthlyPromotion?.promotionSku,
                    halfYearPromotion?.promotionSku,
                    yearPromotion?.promotionSku
                )
            ).subscribe({ skuList ->
                skuList.find { it.productId == monthlyPromotion?.promotionSku }?.let {
                    subsViewModel.updateMonth(buildSubscriptionItem(it, 1))
                } ?: run {
                    // No promoted SKU matched the month, so the regular monthly SKU is used
                    // without a saving label.
                    billingManager.getMonthlyIxsaLixSubscription().subscribe { skuItem ->
                        subsViewModel.updateMonth(buildSubscriptionItem(skuItem, 1))
                    }
                }

                skuList.find { it.productId == halfYearPromotion?.promotionSku }?.let {
                    subsViewModel.updateHalfYear(buildSubscriptionItem(it, 6))
                } ?: run {
                    billingManager.getHalfYearIxsaLixSubscription().subscribe { skuItem ->
                        subsViewModel.updateHalfYear(buildSubscriptionItem(skuItem, 6, getString(R.string.saving_33)))
                    }
                }

                skuList.find { it.productId == yearPromotion?.promotionSku }?.let {
                    subsViewModel.updateYear(buildSubscriptionItem(it, 12))
                } ?: run {
                    billingManager.getYearIxsaLixSubscription().subscribe { skuItem ->
                        subsViewModel.updateYear(buildSubscriptionItem(skuItem, 12, getString(R.string.saving_50)))
                    }
                }

            }, {
                // If the promoted SKU fetch fails, all three regular SKUs are loaded with the same
                // saving labels as the fallback branches.
                disposables.add(billingManager.getMonthlyIxsaLixSubscription().subscribe { skuItem ->
                    subsViewModel.updateMonth(buildSubscriptionItem(skuItem, 1))
                })
                disposables.add(billingManager.getHalfYearIxsaLixSubscription().subscribe { skuItem ->
                    subsViewModel.updateHalfYear(buildSubscriptionItem(skuItem, 6, getString(R.string.saving_33)))
                })
                disposables.add(billingManager.getYearIxsaLixSubscription().subscribe { skuItem ->
                    subsViewModel.updateYear(buildSubscriptionItem(skuItem, 12, getString(R.string.saving_50)))
                })
            })
        )
    }

    /**
     * Turns an SKU into per-month prices: for a 6-month SKU priced 59.99, 59.99 / 6 = 9.9983 is
     * formatted with "0.00" as "10.00" (HALF_EVEN rounding) and becomes "10,00
     * <currency>/<short_month>". The same split is applied to the introductory price for the promo
     * text.
     */
    private fun buildSubscriptionItem(
        skuDetails: SkuDetails,
        months: Int,
        saving: String = ""
    ): SubscriptionItem {
        val monthStr = getString(R.string.short_month)

        val priceDecimalFormat = DecimalFormat("0.00")

        // DecimalFormat uses the default locale's symbols, so the replace only changes output
        // where the separator is a dot; either way a comma is shown.
        val period = priceDecimalFormat.format(skuDetails.introductoryPriceValue / months.toDouble())
            .replace(".", ",")
        // An item counts as a promo only when the SKU has a non-empty introductory price text.
        val isPromo = !skuDetails.introductoryPriceText.isNullOrEmpty()
        val fullPeriod = priceDecimalFormat.format(skuDetails.priceValue / months.toDouble())
            .replace(".", ",")
        // Any period above one month uses the plural label.
        val monthsText = getString(if (months > 1) R.string.months else R.string.month)
        val priceMonth = "$fullPeriod ${skuDetails.currency}/$monthStr"
        val promPriceMonth = "$period ${skuDetails.currency}/$monthStr"
        return SubscriptionItem(months, monthsText, priceMonth, saving, promPriceMonth, isPromo, PremiumType.PLUS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current promotion is used first; the fallback promotion is offered only to users
        // without premium, so a premium user with no current promotion gets nothing here.
        val promotion = promotionManager.getCurrentPromotion()
            ?: if (!premiumManager.isPremium()) promotionManager.getFallbackPromotion() else null
        if(promotion != null) {
            // Both the original and promoted SKUs are requested so the promotion dialog can
            // compare them.
            billingManager.fetchSkuDetailsList(
                listOf(promotion.originalSku, promotion.promotionSku)).subscribeWith(ConsumerSingleObserver<List<SkuDetails>>({ list ->
                val originalSku = list.find { it.productId == promotion.originalSku }
                val promoSku = list.find { it.productId == promotion.promotionSku }
                // The promotion dialog needs both SKUs in the result and an introductory price on the promoted
                // one; otherwise nothing is shown.
                if(originalSku != null && promoSku != null && promoSku.haveIntroductoryPeriod) {
                    requireActivity().let { activity ->
                        if(activity is BaseActivity && !childFragmentManager.isStateSaved) {
                            val dialog = PromotionDialogFragment.newInstance(promotion, activity, originalSku, promoSku)
                            // The lambda passed along closes this dialog with state loss allowed.
                            dialog?.showSafely(childFragmentManager) { dismissAllowingStateLoss() }
                        }
                    }
                }
            }, {
                // On a failed lookup, the regular non-IxsaLix SKUs are loaded without saving
                // labels, writing the same view-model slots that onInitialized fills.
                disposables.add(billingManager.getMonthlySubscription().subscribe { skuItem ->
                    subsViewModel.updateMonth(buildSubscriptionItem(skuItem, 1))
                })
                disposables.add(billingManager.getHalfYearSubscription().subscribe { skuItem ->
                    subsViewModel.updateHalfYear(buildSubscriptionItem(skuItem, 6))
                })
                disposables.add(billingManager.getYearSubscription().subscribe { skuItem ->
                    subsViewModel.updateYear(buildSubscriptionItem(skuItem, 12))
                })
            })).also { observer = it }
        }
    }

    override fun dismissDialog() {
        // The listener is notified by hand before the dismiss, which is allowed even after the
        // state was saved.
        dismissListener?.onDismiss(dialog)
        dismissAllowingStateLoss()
    }

    override fun onRefreshState() {
    }

    override fun onProductPurchased(productId: String, details: BillingItem?) {
        // userId falls back to 0 and purchaseTime to an empty string when the profile or purchase
        // data is missing.
        Analytics.track(AnalyticsEvent("purchased",
            mapOf(
                "userId" to (userRepository.currentProfile()?.userId ?: 0L),
                "productId" to productId,
                "purchaseTime" to (details?.purchaseData?.purchaseTime ?: "")
            ),
            null)
        )
        val item = subsViewModel.selectedSubscription
        // The event name is built from the selected plan, for example
        // "click_and_purchase_PLUS_month_count_6" for a six-month PLUS choice.
        Analytics.track(AnalyticsEvent("click_and_purchase_${item.premiumType.name}_month_count_${item.month}",
            mapOf(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
            ),
            null)
        )
        dismissDialog()
    }

    override fun onError(errorCode: Int, cause: Throwable?) {
        AnalyticsLogger.log("purchase_error",
            mapOf("userId" to (userRepository.currentProfile()?.userId ?: 0L),
                "errorCode" to errorCode,
                "error" to (cause ?: "")),
            null
        )
        // Error code 1 keeps the dialog open
        if(errorCode != 1) {
            dismissDialog()
        }
    }

    override fun onNextClicked() {
        Analytics.track(AnalyticsEvent("click_plus_next_button",
            mapOf(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
            ),
            null)
        )

        // Without a promotion, the regular subscription is bought unless it is already cached as purchased
        when (subsViewModel.selectedItem) {
            // selectedItem 1, 2 and 3 map to month, half year and year; any other value starts no
            // purchase.
            1 -> {
                if (monthlyPromotion != null) {
                    billingManager.launchPurchaseFlow(requireActivity(), monthlyPromotion?.promotionSku!!)
                } else {
                    val activity = requireActivity()
                    var subscribed = false
                    billingManager.billingProcessor?.let { processor ->
                        val cache = processor.subscriptionCache
                        // The cache is reloaded before the lookup so the key check reflects the
                        // latest stored purchases.
                        cache.reload()
                        subscribed = cache.entries.containsKey("monthly_eco_city_premium_subscription")
                    }
                    if (!subscribed) {
                        // When there is no billing processor, subscribed stays false and this safe
                        // call does nothing, so no purchase starts.
                        billingManager.billingProcessor?.subscribe(activity, "monthly_eco_city_premium_subscription")
                    }
                }
            }
            // Same flow as the monthly case, with the half-year promotion and SKU.
            2 -> {
                if (halfYearPromotion != null) {
                    billingManager.launchPurchaseFlow(requireActivity(), halfYearPromotion?.promotionSku!!)
                } else {
                    val activity = requireActivity()
                    var subscribed = false
                    billingManager.billingProcessor?.let { processor ->
                        val cache = processor.subscriptionCache
                        cache.reload()
                        subscribed = cache.entries.containsKey("half_year_eco_city_premium_subscription")
                    }
                    if (!subscribed) {
                        billingManager.billingProcessor?.subscribe(activity, "half_year_eco_city_premium_subscription")
                    }
                }
            }
            // Same flow as the monthly case, with the year promotion and SKU.
            3 -> {
                if (yearPromotion != null) {
                    billingManager.launchPurchaseFlow(requireActivity(), yearPromotion?.promotionSku!!)
                } else {
                    val activity = requireActivity()
                    var subscribed = false
                    billingManager.billingProcessor?.let { processor ->
                        val cache = processor.subscriptionCache
                        cache.reload()
                        subscribed = cache.entries.containsKey("year_eco_city_premium_subscription")
                    }
                    if (!subscribed) {
                        billingManager.billingProcessor?.subscribe(activity, "year_eco_city_premium_subscription")
                    }
                }
            }
        }
    }

    override fun showBenefits() {
        // Cards here carry description strings and list eco before city, unlike the cover-flow
        // cards.
        var items = listOf(
            BenefitItem(R.drawable.benefits_eco, R.string.premium_eco_access_to_eco_ban, R.string.premium_access_to_eco_bans_description),
            BenefitItem(R.drawable.benefits_city, R.string.premium_eco_access_to_city_bans, R.string.premium_access_to_city_bans_description),
        ).toMutableList()
        // Matches the ads condition in onCreateView, so both lists offer the same benefits.
        if (benefitsRepository.premiumState.isPlusRemovingAds()) {
            items.add(BenefitItem(R.drawable.ads, R.string.premium_no_ads, R.string.premium_no_ads_description))
        }
        BenefitsActivity.start(requireContext(),
            items,
            R.drawable.logo_green,
            R.string.benefits_premium_plus_package,
            R.color.benefits_accent_color,
            R.string.available_in_premium_plus)
    }

    override fun showWithListener(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener?) {
        super.show(fragmentManager, PremiumEcoRequiredDialogFragment::class.java.name)
        // Running the pending transaction creates the dialog now; without it, dialog would still
        // be null and the listener below would never be attached.
        fragmentManager.executePendingTransactions()
        dismissListener = listener
        // The lambda reads the field at dismiss time, so clearing it in onDestroyView stops the
        // callback.
        dialog?.setOnDismissListener { dismissListener?.onDismiss(dialog) }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0

        @JvmStatic
        fun create(premiumManager: PremiumState): PremiumDialog {
            // The platinum dialog is chosen only when platinum is supported and the user does not
            // hold one old premium; every other case gets this PLUS dialog.
            return if (premiumManager.isPlatinumSupported() && !premiumManager.isWithOneOldPremium()) {
                PremiumPlatinumRequiredDialogFragment()
            } else {
                PremiumEcoRequiredDialogFragment()
            }
        }
    }
}
