/*
 * A dialog that sells platinum subscriptions. It shows a cover-flow of benefits, loads monthly,
 * half-year and yearly prices into subsViewModel, and starts a purchase for the plan the user
 * picked when they tap next. When onInitialized runs, an active promotion for each period is
 * priced first, and any period without a promotion price falls back to its standard SKU. The
 * fragment is a billing listener only between onCreateView and onDestroyView, while RxJava price
 * fetches live in disposables until onDestroy. Purchases and most errors close the dialog through
 * dismissDialog.
 */
package com.fendelio.s.eltelio.premium.buy.platinum

import app.benefits.ui.BenefitsAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import billing.BillingItem
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.BillingManager.BillingListener
import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.fendelio.s.eltelio.promo.premium.model.SkuType
import ui.coverflow.CoverFlowIndicatorDecoration
import app.databinding.PremiumBuyBinding
import injection.AppInjector
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import app.dialog.DismissListener
import analytics.AnalyticsLogger
import logging.ErrorLogger
import premiumdialog.PremiumBuyViewModel
import premiumdialog.PremiumDialog
import premiumdialog.PremiumDialogListener
import app.promo.dialog.PromotionDialogFragment
import app.promotions.PromotionRepository
import app.dispatch.BenefitsRepository
import app.premium.PremiumState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.premium2.SubscriptionSelectionViewModel

/**
 * Receives layout button callbacks through PremiumDialogListener and purchase, error and
 * initialization events through BillingListener.
 */
class PremiumPlatinumRequiredDialogFragment : PremiumDialog(), PremiumDialogListener, BillingListener {


    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Exposed as a plain field for Java callers. It is set by show, invoked by dismissDialog, and
     * nulled in onDestroyView so it is not called once the view is gone.
     */
    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null

    @Inject
    lateinit var premiumManager: PremiumState

    @Inject
    lateinit var promotionManager: PromotionRepository

    /**
     * Kept apart from disposables because the promotion lookup it holds touches
     * childFragmentManager, so it is disposed with the view rather than in onDestroy.
     */
    private var viewCreatedSubscription: Disposable? = null

    /**
     * Set in onInitialized. A non-null value makes onNextClicked buy the promotion SKU for that
     * period, and null means the standard SKU.
     */
    private var monthlyPromotion: Promotion? = null
    private var halfYearPromotion: Promotion? = null
    private var yearPromotion: Promotion? = null

    private lateinit var binding: PremiumBuyBinding
    private var disposables = CompositeDisposable()

    @Inject
    lateinit var premiumRequiredViewModel: PremiumBuyViewModel
    @Inject
    lateinit var subsViewModel: SubscriptionSelectionViewModel

    @Inject
    lateinit var benefitsRepository: BenefitsRepository

    /**
     * executePendingTransactions commits the show at once so that dialog already exists here;
     * without it dialog could still be null and the dismiss listener would be skipped by the safe
     * call.
     */
    override fun show(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener?){
        super.show(fragmentManager, PremiumPlatinumRequiredDialogFragment::class.java.name)
        fragmentManager.executePendingTransactions()
        dismissListener = listener
        dialog?.setOnDismissListener(DismissListener(this, 1))
    }

    /**
     * Prices are per month: the total is divided by monthsCount and shown with two decimals and a
     * comma separator. For example, priceValue 59.94 with monthsCount 6 gives "9,99
     * <currency>/<short month>". pPrice comes from the regular price and discountedPrice from the
     * introductory price. hasDiscount is true only when the introductory price text is non-empty.
     */
    private fun createSubscriptionItem(skuDetailsMonth: SkuDetails, monthsCount: Int, saving: String = ""): SubscriptionItem {
        val month = getString(R.string.short_month)
        val numberFormat = DecimalFormat("0.00")
        val formattedPDiscountedMonthPrice = numberFormat.format(skuDetailsMonth.priceValue / monthsCount).replace(".", ",")
        val formattedPMonthPrice = numberFormat.format(skuDetailsMonth.introductoryPriceValue / monthsCount).replace(".", ",")
        val tmpDiscount = skuDetailsMonth.introductoryPriceText
        val hasDiscount = tmpDiscount != null && tmpDiscount.isNotEmpty()

        val premiumType = PremiumType.PREMIUM

        val title = getString(if (monthsCount > 1) R.string.months else R.string.month)

        val pPrice = "$formattedPDiscountedMonthPrice ${skuDetailsMonth.currency}/$month"
        val discountedPrice = "$formattedPMonthPrice ${skuDetailsMonth.currency}/$month"

        return SubscriptionItem(monthsCount, title, pPrice, saving, discountedPrice, hasDiscount, premiumType)
    }

    /**
     * The listener is notified before dismissing. dismissAllowingStateLoss still closes the dialog
     * after the host has saved its state.
     */
    override fun dismissDialog() {
        dismissListener?.onDismiss(dialog)
        dismissAllowingStateLoss()
    }

    /**
     * A missing profile is logged as user 0 and missing purchase data as an empty time. The second
     * event name comes from the current selection; for example, type PREMIUM with 6 months gives
     * "click_and_purchase_PREMIUM_month_count_6".
     */
    override fun onProductPurchased(item: String, purchaseInfo: BillingItem?) {
        Analytics.track(AnalyticsEvent("purchased", mapOf(
                "userId" to (userManager.currentProfile()?.userId ?: 0L),
                "productId" to item,
                "purchaseTime" to (purchaseInfo?.purchaseData?.purchaseTime ?: "")
        )))

        val subscription = subsViewModel.selectedSubscription
        val eventName = "click_and_purchase_${subscription.premiumType.name}_month_count_${subscription.month}"

        Analytics.track(AnalyticsEvent(eventName, mapOf(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
        )))
        dismissDialog()
    }

    /**
     * Any selectedItem other than 1, 2 or 3 does nothing. If a promotion exists, the purchase uses
     * its SKU, and the non-null check just above backs the !!. Otherwise the inventory is
     * refreshed and the purchase starts only when that SKU is not already in purchases. If
     * billingClient or inventory is null, hasPurchase is false, and the launch is also skipped
     * when billingClient is null.
     */
    override fun onNextClicked() {
        Analytics.track(AnalyticsEvent("click_platinum_next_button", mapOf(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
        )))

        // 1: monthly, 2: half year, 3: yearly subscription
        when(subsViewModel.selectedItem) {
            1 -> {
                val context = requireActivity()
                if (monthlyPromotion != null) {
                    billingManager.launchPurchaseFlow(context, monthlyPromotion?.promotionSku!!)
                } else {
                    val hasPurchase = billingManager.billingClient?.inventory?.run {
                        queryPurchases()
                        return@run purchases.containsKey("monthly_platinum_premium_subscription")
                    } ?: false
                    if(!hasPurchase) {
                        billingManager.billingClient?.launchPurchase(context, "monthly_platinum_premium_subscription")
                    }
                }
            }
            2 -> {
                val context = requireActivity()
                if (halfYearPromotion != null) {
                    billingManager.launchPurchaseFlow(context, halfYearPromotion?.promotionSku!!)
                } else {
                    val hasPurchase = billingManager.billingClient?.inventory?.run {
                        queryPurchases()
                        return@run purchases.containsKey("half_year_platinum_premium_subscription")
                    } ?: false
                    if(!hasPurchase) {
                        billingManager.billingClient?.launchPurchase(context, "half_year_platinum_premium_subscription")
                    }                }
            }
            3 -> {
                val context = requireActivity()
                if (yearPromotion != null) {
                    billingManager.launchPurchaseFlow(context, yearPromotion?.promotionSku!!)
                } else {
                    val hasPurchase = billingManager.billingClient?.inventory?.run {
                        queryPurchases()
                        return@run purchases.containsKey("year_platinum_premium_subscription")
                    } ?: false
                    if(!hasPurchase) {
                        billingManager.billingClient?.launchPurchase(context, "year_platinum_premium_subscription")
                    }
                }
            }
        }
    }

    override fun onRefreshState() {}

    /**
     * A null throwable is logged as an empty string. Response code 1 leaves the dialog open, and
     * every other code dismisses it.
     */
    override fun onError(responseCode: Int, throwable: Throwable?) {
        AnalyticsLogger.logEvent("purchase_error", mapOf("userId" to (userManager.currentProfile()?.userId ?: 0L),
                "errorCode" to responseCode,
                "error" to (throwable ?: "")))

        if (responseCode != 1) {
            dismissDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so the injected fields are ready before onCreate, onCreateView
        // and onViewCreated use them.
        AppInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set before the dialog is created, which is why it is set in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
        Analytics.track(AnalyticsEvent("show_platinum_premium_required", mutableMapOf()))
        // Each onCreate gets an undisposed container, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        disposables = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_platinum_required, container, false)
        // The layout sends button clicks to premiumRequiredViewModel and reads plan data from
        // subsViewModel.
        binding.setPresenter(premiumRequiredViewModel)
        binding.setVm(subsViewModel)

        // Paired with removeListener in onDestroyView, so billing callbacks arrive only while the
        // view exists.
        billingManager.addListener(this)

            binding.coverFlow.apply {
                setIntervalRatio(0.3f)
                addItemDecoration(CoverFlowIndicatorDecoration(requireContext()))

                // the benefits list needs the injected repository
                adapter = BenefitsAdapter(requireContext(), benefitsRepository.run {
                    // The cover-flow shows these five fixed items, built inside the run block,
                    // each with 0 as the third argument.
                    ArrayList<BenefitItem>().apply {
                        add(BenefitItem(R.drawable.ic_platinum_bans_simply, R.string.platinum_benefits_bans_title, 0))
                        add(BenefitItem(R.drawable.ic_platinum_eco_simply, R.string.platinum_benefits_eco_title, 0))
                        add(BenefitItem(R.drawable.ic_platinum_city_simply, R.string.platinum_benefits_city_title, 0))
                        add(BenefitItem(R.drawable.ic_platinum_map_simply, R.string.platinum_benefits_maps_title, 0))
                        add(BenefitItem(R.drawable.ic_platinum_no_ads_simply, R.string.platinum_benefits_no_ads_title, 0))
                    }
                })

                // The cover-flow starts at position 2 of the five items.
                selectedPosition = 2

            }

        return binding.root
    }

    override fun onDestroy() {
        // Disposes the price fetches started in onInitialized, including fallback fetches that
        // were added while others were still running.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disposes the promotion lookup before the view goes, so its callback cannot open a child
        // dialog afterwards.
        viewCreatedSubscription?.dispose()
        dismissListener = null
        billingManager.removeListener(this)
        super.onDestroyView()
    }

    override fun onInitialized() {
        // Only PREMIUM promotions that are currently active are kept. Each period then takes the
        // first match, and isPromotionActive is checked again for it.
        val activePromotions = promotionManager.loadPromotions().filter { it.premiumType == PremiumType.PREMIUM && promotionManager.isPromotionActive(it) }
        monthlyPromotion = activePromotions.firstOrNull{ it.skuType == SkuType.MONTH && promotionManager.isPromotionActive(it) }
        halfYearPromotion = activePromotions.firstOrNull{ it.skuType == SkuType.HALF_YEAR && promotionManager.isPromotionActive(it) }
        yearPromotion = activePromotions.firstOrNull{ it.skuType == SkuType.YEAR && promotionManager.isPromotionActive(it) }

        // Only the non-null promotion SKUs are requested, so with no promotions the list is empty
        // and all three periods fall back. For each period, a promotion product found in the
        // result is used with no saving label. Otherwise the standard SKU is fetched, and the 6-
        // and 12-month items get the saving_33 and saving_50 labels. For example, if only the
        // monthly promotion is returned, the month plan shows the promotion price and the other
        // two show standard prices with savings.
        disposables.add(billingManager.fetchSkuDetailsList(listOfNotNull(monthlyPromotion?.promotionSku, halfYearPromotion?.promotionSku, yearPromotion?.promotionSku)).subscribe({ list ->

            val monthlyProduct = list.firstOrNull { it.productId == monthlyPromotion?.promotionSku }
            if(monthlyProduct != null) {
                subsViewModel.updateMonth(createSubscriptionItem(monthlyProduct, 1))
            } else {
                disposables.add(billingManager.fetchSkuDetails("monthly_platinum_premium_subscription").subscribe { subsViewModel.updateMonth(createSubscriptionItem(it, 1)) })
            }

            val halfYearProduct = list.firstOrNull { it.productId == halfYearPromotion?.promotionSku }
            if(halfYearProduct != null) {
                subsViewModel.updateHalfYear(createSubscriptionItem(halfYearProduct, 6))
            } else {
                disposables.add(billingManager.fetchSkuDetails("half_year_platinum_premium_subscription").subscribe { subsViewModel.updateHalfYear(createSubscriptionItem(it, 6, getString(R.string.saving_33))) })
            }
            val yearProduct = list.firstOrNull { it.productId == yearPromotion?.promotionSku }
            if(yearProduct != null) {
                subsViewModel.updateYear(createSubscriptionItem(yearProduct, 12))
            } else {
                disposables.add(billingManager.fetchSkuDetails("year_platinum_premium_subscription").subscribe { subsViewModel.updateYear(createSubscriptionItem(it, 12, getString(R.string.saving_50))) })
            }
        }, {
            // If the promotion lookup fails, all three standard SKUs are fetched the same way as
            // the per-period fallbacks above.
            disposables.add(billingManager.fetchSkuDetails("monthly_platinum_premium_subscription").subscribe { subsViewModel.updateMonth(createSubscriptionItem(it, 1)) })
            disposables.add(billingManager.fetchSkuDetails("half_year_platinum_premium_subscription").subscribe { subsViewModel.updateHalfYear(createSubscriptionItem(it, 6, getString(R.string.saving_33))) })
            disposables.add(billingManager.fetchSkuDetails("year_platinum_premium_subscription").subscribe { subsViewModel.updateYear(createSubscriptionItem(it, 12, getString(R.string.saving_50))) })

        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The promotion dialog is attempted only when a premium promotion exists, the host is a
        // BaseActivity, and the child fragment manager has not saved its state at the time of
        // subscribing.
        val promotion = promotionManager.getPremiumPromotion()
        if(promotion != null) {
            val context = requireActivity()
            if (context is BaseActivity) {
                if (!childFragmentManager.isStateSaved) {
                    viewCreatedSubscription = billingManager.fetchSkuDetailsList(listOf(promotion.originalSku, promotion.promotionSku))
                            .subscribe({
                                val details = it.firstOrNull { details -> details.productId == promotion.originalSku }
                                val promoDetails = it.firstOrNull { details -> details.productId == promotion.promotionSku }
                                // The dialog appears only if both the original and the promotion
                                // SKU details came back and the promotion SKU has an introductory
                                // period. Otherwise nothing is shown, and fetch errors go to
                                // ErrorLogger.
                                if (details != null && promoDetails != null) {
                                    if (promoDetails.haveIntroductoryPeriod) {
                                        PromotionDialogFragment.newInstance(promotion, context, details, promoDetails)?.showSafely(childFragmentManager, DismissListener(this, 0))
                                    }
                                }
                            }, { ErrorLogger.log(it) })
                }
            }
        }
    }

    override fun onShowMoreClicked() {
        // Opens the full benefits screen with the repository's benefits list, not the five items
        // built for the cover-flow, then logs the click with the device locale.
        PlatinumBenefitsActivity.start(requireContext(), benefitsRepository.benefits, false)
        AnalyticsLogger.logEvent("click_platinum_show_more", mapOf(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
        ))
    }
}
