/*
 * Shows a gold premium purchase dialog with a benefits carousel and three subscription lengths: 1,
 * 6 and 12 months. The companion's newInstance decides whether this dialog or the platinum one is
 * used. onCreateView binds the two view models and registers the fragment as a billing listener.
 * onViewCreated may stack a promotion dialog on top. onInitialized fills the month, half-year and
 * year items and stores the active gold promotions that onNextClicked later reads to pick the
 * product to buy. The billing callbacks log analytics and close the dialog, and Rx subscriptions
 * are disposed on the view or fragment lifecycle that owns them.
 */
package com.fendelio.s.eltelio.premium.buy.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.benefits.ui.BenefitsAdapter
import app.databinding.PremiumBuyBaseBinding
import app.dispatch.BenefitsRepository
import app.premium.PremiumState
import app.premium2.SubscriptionSelectionViewModel
import app.promo.dialog.PromotionDialogFragment
import app.promotions.PromotionRepository
import com.anjlab.android.iab.v6.SkuDetails
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.premium.benefits.BenefitsActivity
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.fendelio.s.eltelio.promo.premium.model.SkuType
import billing.BillingItem
import logging.ErrorLogger
import injection.AppInjector
import language.LanguageUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import premiumdialog.PremiumBuyViewModel
import premiumdialog.PremiumDialog
import premiumdialog.PremiumDialogListener
import analytics.AnalyticsLogger
import ui.coverflow.CoverFlowIndicatorDecoration
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Receives button and lifecycle callbacks through PremiumDialogListener and purchase results
 * through BillingManager.BillingListener, which is registered only while the view exists.
 */
class PremiumRequiredDialogFragment : PremiumDialog(), PremiumDialogListener,
    BillingManager.BillingListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumBuyBaseBinding

    /**
     * Nothing in this class assigns it, yet onCreateView hands it to the binding, so it must be
     * set before the view is created.
     */
    lateinit var premiumRequiredViewModel: PremiumBuyViewModel

    /**
     * onCreateView binds it, onInitialized fills its three items, and onNextClicked and
     * onProductPurchased read its selection from it; it must be set before the view is created.
     */
    lateinit var subsViewModel: SubscriptionSelectionViewModel

    lateinit var premiumManager: PremiumState

    /**
     * Filled by AppInjector.inject in onAttach, so it is usable from onCreate onward.
     */
    @Inject
    lateinit var benefitsRepository: BenefitsRepository

    @Inject
    lateinit var promotionManager: PromotionRepository

    /**
     * Set by show and cleared in onDestroyView, so dismiss events after the view is gone reach no
     * one.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Holds the price lookups from onInitialized; it is disposed only in onDestroy, so these
     * outlive a view recreation.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the promotion SKU lookup from onViewCreated, which is bound to the view and
     * disposed in onDestroyView.
     */
    private var viewDisposable: Disposable? = null

    /**
     * Stays null when no active gold promotion exists for one month, and onNextClicked then buys
     * the regular monthly product instead.
     */
    private var monthlyPromotion: Promotion? = null
    private var halfYearPromotion: Promotion? = null
    private var yearPromotion: Promotion? = null

    companion object {

        /**
         * Zero is DialogFragment.STYLE_NORMAL, so only the theme passed next to it changes the
         * look.
         */
        private const val DEFAULT_STYLE_FLAG = 0

        /**
         * Platinum support alone is not enough: if isWithOneOldPremium() is also true, this gold
         * dialog is still returned. The platinum dialog is returned only when support is true and
         * that check is false.
         */
        fun newInstance(premiumManager: PremiumState): PremiumDialog {
            if (premiumManager.isPlatinumSupported()) {
                return if (premiumManager.isWithOneOldPremium()) {
                    PremiumRequiredDialogFragment()
                } else {
                    PremiumPlatinumRequiredDialogFragment()
                }
            }
            return PremiumRequiredDialogFragment()
        }
    }

    /**
     * executePendingTransactions commits the show at once, so dialog is already created when the
     * listener is attached; without it dialog would be null and the ?. call would skip the
     * listener silently.
     */
    override fun show(fragmentManager: FragmentManager, onDismissListener: DialogInterface.OnDismissListener?) {
        super.show(fragmentManager, PremiumRequiredDialogFragment::class.java.name)
        fragmentManager.executePendingTransactions()
        this.dismissListener = onDismissListener
        // Forwards through the field rather than capturing onDismissListener, so clearing the
        // field in onDestroyView stops forwarding.
        dialog?.setOnDismissListener { dismissedDialog ->
            dismissListener?.onDismiss(dismissedDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate and onCreateView, which both rely on the
        // repositories.
        AppInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DEFAULT_STYLE_FLAG, R.style.DialogFragmentTheme)

        // Runs once each time the fragment is created, so a recreation counts as another show.
        Analytics.track(AnalyticsEvent("show_gold_premium_required", LinkedHashMap(), null))

        // A disposed CompositeDisposable disposes anything added to it right away, so a fresh one
        // is made on each creation.
        disposables = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without attaching to container; the DialogFragment attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_required, container, false)
        binding.setPremiumViewModel(this.premiumRequiredViewModel)
        binding.setSubscriptionModel(this.subsViewModel)

        // Paired with removeListener in onDestroyView; without that pairing the billing manager
        // would keep calling a fragment whose view is gone.
        billingManager.addListener(this)

        with(binding) {
            coverFlow.setIntervalRatio(0.3f)
            coverFlow.addItemDecoration(CoverFlowIndicatorDecoration(requireContext()))

            // The carousel items pass 0 as the third argument, where openBenefits passes a
            // description string.
            val benefits = ArrayList<BenefitItem>()
            benefits.add(BenefitItem(R.drawable.bans_premium_icons_clock, R.string.premium_hours_filter, 0))
            benefits.add(BenefitItem(R.drawable.bans_premium_icons_route, R.string.premium_access_to_route_planner, 0))
            // The cast throws ClassCastException if the repository's premiumManager is not a
            // PremiumState.
            if ((benefitsRepository.premiumManager as PremiumState).isFullBanInfoEnabled()) {
                benefits.add(BenefitItem(R.drawable.bans_premium_full_info, R.string.premium_full_ban_info, 0))
            }
            benefits.add(BenefitItem(R.drawable.bans_premium_icons_adds, R.string.premium_no_ads, 0))
            // The translation benefit is offered only when the app is not in its default language.
            if (!LanguageUtils.isDefaultLanguage()) {
                benefits.add(BenefitItem(R.drawable.bans_premium_icons_translate, R.string.premium_translate_bans, 0))
            }
            benefits.add(
                BenefitItem(R.drawable.bans_premium_icons_calendar, R.string.premium_access_to_calendar_with_bans, 0)
            )

            coverFlow.setAdapter(
                BenefitsAdapter(
                    requireContext(), benefits
                )
            )
            // Clock, route, ads and calendar are always added, so the list has 4 to 6 items and
            // index 2 always exists.
            coverFlow.scrollToPosition(2)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the gold promotion is checked here, and only while the host is a BaseActivity that
        // is not finishing.
        promotionManager.getGoldPromotion()?.let { activePromotion ->
            val activity = requireActivity()
            if (activity is BaseActivity && !activity.isFinishing) {
                // Asks for both the original and the promoted SKU in one call and matches the
                // results by productId.
                viewDisposable = billingManager.fetchSkuDetailsList(
                    listOf(
                            activePromotion.originalSku, activePromotion.promotionSku
                    )
                )
                    .subscribe({ skuDetails ->
                        val originalDetails = skuDetails.find {
                            it.productId == activePromotion.originalSku
                        }
                        val newDetails = skuDetails.find {
                            it.productId == activePromotion.promotionSku
                        }
                        // The promotion dialog is shown only when both SKUs came back and the
                        // promoted one has an introductory price. Otherwise nothing is shown and this dialog
                        // stays as it is.
                        if (originalDetails != null && newDetails != null && newDetails.haveIntroductoryPeriod) {
                            // newInstance may return null, and then nothing is shown. It is shown
                            // as a child of this dialog, so closing it also closes this one
                            // through onDismissRequested.
                            PromotionDialogFragment.newInstance(
                                activePromotion,
                                activity,
                                originalDetails,
                                newDetails
                            )?.apply {
                                showSafely(
                                    this@PremiumRequiredDialogFragment.childFragmentManager,
                                    DialogInterface.OnDismissListener {
                                        this@PremiumRequiredDialogFragment.onDismissRequested()
                                    }
                                )
                            }
                        }

                    }, { exception ->
                        ErrorLogger.e(exception)
                    })
            }
        }
    }

    /**
     * Keeps only active GOLD promotions, then takes the first one of each SKU type; any type
     * without a match leaves its field null.
     */
    override fun onInitialized() {
        val promotions = promotionManager.loadPromotions()
            .filter {
                it.premiumType == PremiumType.GOLD && promotionManager.isPromotionActive(it)
            }
        monthlyPromotion = promotions.find {
            it.skuType == SkuType.MONTH && promotionManager.isPromotionActive(it)
        }
        halfYearPromotion = promotions.find {
            it.skuType == SkuType.HALF_YEAR && promotionManager.isPromotionActive(it)
        }
        yearPromotion = promotions.find {
            it.skuType == SkuType.YEAR && promotionManager.isPromotionActive(it)
        }

        // listOfNotNull removes the missing promotions, so with only a year promotion active the
        // lookup asks for a single id.
        val productIds: Array<String?> = arrayOf(
            monthlyPromotion?.promotionSku,
            halfYearPromotion?.promotionSku,
            yearPromotion?.promotionSku
        )

        // On success, each duration uses its promotion details with an empty discount label when
        // they were returned, and otherwise falls back to the regular product with its saving
        // label.
        disposables.add(billingManager.fetchSkuDetailsList(listOfNotNull(*productIds))
            .subscribe({ skuDetails ->
                val monthly = skuDetails.find { it.productId == monthlyPromotion?.promotionSku }
                if (monthly != null) {
                    // Month values of 1, 6 and 12 become the divisors for the per-month prices
                    // built in createSubscriptionItem.
                    subsViewModel.updateMonth(
                        createSubscriptionItem(monthly, 1, "")
                    )
                } else {
                    // The regular monthly item gets the default empty discount, while the 6- and
                    // 12-month fallbacks carry saving labels.
                    disposables.add(
                        billingManager.getMonthlySubscription()
                            .subscribe { details ->
                                subsViewModel.updateMonth(
                                    createSubscriptionItem(details, 1)
                                )
                            }
                    )
                }

                val halfYear = skuDetails.find { it.productId == halfYearPromotion?.promotionSku }
                if (halfYear != null) {
                    subsViewModel.updateHalfYear(
                        createSubscriptionItem(halfYear, 6, "")
                    )
                } else {
                    disposables.add(
                        billingManager.getHalfYearSubscription()
                            .subscribe { details ->
                                subsViewModel.updateHalfYear(
                                    createSubscriptionItem(details, 6, getString(R.string.saving_33))
                                )
                            }
                    )
                }

                val year = skuDetails.find { it.productId == yearPromotion?.promotionSku }
                if (year != null) {
                    subsViewModel.updateYear(
                        createSubscriptionItem(year, 12, "")
                    )
                } else {
                    disposables.add(
                        billingManager.getYearSubscription()
                            .subscribe { details ->
                                subsViewModel.updateYear(
                                    createSubscriptionItem(
                                        details, 12,
                                        getString(R.string.saving_50)
                                    )
                                )
                            }
                    )
                }
            }, {
                // If the promotion lookup fails, all three durations fall back to the regular
                // products, as though no promotion existed.
                disposables.add(
                    billingManager.getMonthlySubscription()
                        .subscribe { details ->
                            subsViewModel.updateMonth(
                                createSubscriptionItem(details, 1)
                            )
                        }
                )

                disposables.add(
                    billingManager.getHalfYearSubscription()
                        .subscribe { details ->
                            subsViewModel.updateHalfYear(
                                createSubscriptionItem(details, 6, getString(R.string.saving_33))
                            )
                        }
                )

                disposables.add(
                    billingManager.getYearSubscription()
                        .subscribe { details ->
                            subsViewModel.updateYear(
                                createSubscriptionItem(details, 12, getString(R.string.saving_50))
                            )
                        }
                )
            })
        )
    }

    override fun onRefreshState() {
    }

    /**
     * Logs the click with locale country and language, then buys according to selectedItem: 1 is
     * month, 2 is half-year and 3 is year; any other value does nothing.
     */
    override fun onNextClicked() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("country", Locale.getDefault().country)
        params.put("language", Locale.getDefault().language)
        Analytics.track(AnalyticsEvent("click_gold_next_button", params, null))

        when (subsViewModel.selectedItem) {
            1 -> {
                if (monthlyPromotion != null) {
                    // With a promotion, the purchase goes through launchPurchaseFlow with the
                    // promotion SKU instead of the client's subscribe call.
                    billingManager.launchPurchaseFlow(
                        requireActivity(),
                        monthlyPromotion?.promotionSku!!
                    )
                } else {
                    val billingManager = billingManager
                    val activity = requireActivity()
                    // Skip the purchase when the subscription is already in the refreshed cache
                    var contains = false
                    // If billingClient is null, contains stays false and the subscribe call below
                    // is skipped by ?., so the click does nothing.
                    billingManager.billingClient?.let { client ->
                        val cache = client.cache
                        // The cache is reloaded first so the membership check sees the latest
                        // stored entries.
                        cache.reload()
                        if (cache.entries.containsKey("monthly_premium_subscription")) {
                            contains = true
                        }
                    }
                    if (!contains) {
                        billingManager.billingClient?.subscribe(
                            activity, "monthly_premium_subscription"
                        )
                    }
                }
            }
            2 -> {
                if (halfYearPromotion != null) {
                    billingManager.launchPurchaseFlow(
                        requireActivity(),
                        halfYearPromotion?.promotionSku!!
                    )
                } else {
                    val billingManager = billingManager
                    val activity = requireActivity()
                    var contains = false
                    // Same cache check as the monthly branch, using the half-year product id.
                    billingManager.billingClient?.let { client ->
                        val cache = client.cache
                        cache.reload()
                        if (cache.entries.containsKey("half_year_premium_subscription")) {
                            contains = true
                        }
                    }
                    if (!contains) {
                        billingManager.billingClient?.subscribe(
                            activity, "half_year_premium_subscription"
                        )
                    }
                }
            }
            3 -> {
                if (yearPromotion != null) {
                    billingManager.launchPurchaseFlow(
                        requireActivity(),
                        yearPromotion?.promotionSku!!
                    )
                } else {
                    val billingManager = billingManager
                    val activity = requireActivity()
                    var contains = false
                    // Same cache check as the monthly branch, using the year product id.
                    billingManager.billingClient?.let { client ->
                        val cache = client.cache
                        cache.reload()
                        if (cache.entries.containsKey("year_premium_subscription")) {
                            contains = true
                        }
                    }
                    if (!contains) {
                        billingManager.billingClient?.subscribe(
                            activity, "year_premium_subscription"
                        )
                    }
                }
            }
        }
    }

    /**
     * Logs the purchase with a fallback userId of 0 and an empty purchaseTime when no purchase
     * data is present, then logs an event named after the selected plan before closing.
     */
    override fun onProductPurchased(productId: String, purchaseInfo: BillingItem?) {
        val purchaseParams: MutableMap<String, Any?> = LinkedHashMap()
        purchaseParams.put("userId", userManager.currentProfile()?.userId ?: 0L)
        purchaseParams.put("productId", productId)
        purchaseParams.put("purchaseTime", purchaseInfo?.purchaseData?.purchaseTime ?: "")

        Analytics.track(AnalyticsEvent("purchased", purchaseParams, null))

        val subsItem = subsViewModel.selectedSubscription

        // For a GOLD item with month 6, the event name becomes
        // click_and_purchase_GOLD_month_count_6.
        Analytics.track(
            AnalyticsEvent(
                "click_and_purchase_${subsItem.premiumType.name}_month_count_${subsItem.month}",
                mapOf(
                    Pair("country", Locale.getDefault().country),
                    Pair("language", Locale.getDefault().language)
                ),
                null
            )
        )

        onDismissRequested()
    }

    /**
     * The listener is told first, using the current dialog, and then dismissAllowingStateLoss
     * closes the dialog without throwing even after the state has been saved.
     */
    override fun onDismissRequested() {
        dismissListener?.onDismiss(dialog)
        dismissAllowingStateLoss()
    }

    /**
     * Every error is logged, with userId 0 and an empty error text as fallbacks; any code other
     * than 1 closes the dialog, while code 1 leaves it open.
     */
    override fun onError(code: Int, error: Throwable?) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("userId", userManager.currentProfile()?.userId ?: 0L)
        params.put("errorCode", code)
        params.put("error", error ?: "")

        AnalyticsLogger.logEvent("purchase_error", params, null)

        if (code != 1) {
            onDismissRequested()
        }
    }

    /**
     * Builds the same benefits and conditions as the carousel, but with description strings and
     * different icons, and opens them in BenefitsActivity with gold styling.
     */
    override fun openBenefits() {
        val benefits = ArrayList<BenefitItem>()
        benefits.add(
            BenefitItem(
                R.drawable.calendar, R.string.premium_hours_filter,
                R.string.premium_hours_filter_description
            )
        )
        benefits.add(
            BenefitItem(
                R.drawable.planner, R.string.premium_access_to_route_planner,
                R.string.premium_access_to_route_planner_description
            )
        )
        if ((benefitsRepository.premiumManager as PremiumState).isFullBanInfoEnabled()) {
            benefits.add(
                BenefitItem(
                    R.drawable.full_info_color, R.string.premium_full_ban_info,
                    R.string.premium_full_ban_info_description
                )
            )
        }
        benefits.add(BenefitItem(R.drawable.ads, R.string.premium_no_ads, R.string.premium_no_ads_description))
        if (!LanguageUtils.isDefaultLanguage()) {
            benefits.add(
                BenefitItem(
                    R.drawable.translate, R.string.premium_translate_bans,
                    R.string.premium_translate_bans_description
                )
            )
        }
        benefits.add(
            BenefitItem(
                R.drawable.calendar, R.string.premium_access_to_calendar_with_bans,
                R.string.premium_access_to_calendar_with_bans_description
            )
        )

        BenefitsActivity.start(
            requireContext(),
            benefits,
            R.drawable.bans_gold,
            R.string.benefits_premium_package,
            R.color.benefits_background,
            R.string.benefits_label
        )
    }

    /**
     * The view-bound lookup, the dismiss listener and the billing registration are all released
     * before super, so no callback touches a destroyed view.
     */
    override fun onDestroyView() {
        if (viewDisposable != null) {
            viewDisposable?.dispose()
        }
        this.dismissListener = null
        billingManager.removeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels any price lookups from onInitialized that are still running.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Turns SKU details into a per-month item by dividing the full price and the introductory
     * price by month. For example, 59.99 over 6 months gives 9.998…, which "0.00" rounds to 10.00
     * and then shows as 10,00 followed by the currency and the short month label.
     */
    private fun createSubscriptionItem(
        details: SkuDetails,
        month: Int,
        discount: String = ""
    ): SubscriptionItem {
        val shortMonthName = getString(R.string.short_month)
        val df = DecimalFormat("0.00")
        val pricePerDayFormatted =
            df.format(details.priceValue / month.toDouble()).replace(".", ",")
        val priceFormatted =
            df.format(details.introductoryPriceValue / month.toDouble()).replace(".", ",")
        // A null or empty introductory price text means the item shows no introductory price.
        val hasPromotionPrice = details.introductoryPriceText?.isNotEmpty() ?: false
        // Any month count above 1 takes the plural label.
        val planet = getString(if (month > 1) R.string.months else R.string.month)

        // price holds the per-month regular price, priceDescription holds the discount label
        // passed in, and premiumType is always GOLD.
        return SubscriptionItem(
            month = month,
            monthDescription = planet,
            price = "$pricePerDayFormatted ${details.currency}/$shortMonthName",
            priceDescription = discount,
            introductoryPrice = "$priceFormatted ${details.currency}/$shortMonthName",
            hasIntroductoryPrice = hasPromotionPrice,
            premiumType = PremiumType.GOLD
        )
    }
}
