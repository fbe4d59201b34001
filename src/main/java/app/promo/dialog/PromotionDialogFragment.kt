/*
 * Shows a discounted subscription offer as a dialog and runs its purchase through the billing
 * manager. newInstance decides whether an offer exists, builds its texts and parcels them into the
 * arguments. The fragment gets its collaborators and dialog data by injection in onAttach. It
 * listens to billing while its view exists and runs the view model's timer between onStart and
 * onStop. A success, or any error other than a user cancel, closes the dialog through
 * dismissDialog.
 */
package app.promo.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.databinding.PromotionBaseBinding
import app.user.UserManager
import billing.BillingItem
import injection.AppInjector
import analytics.AnalyticsLogger
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.fendelio.s.eltelio.promo.premium.viewmodel.PromotionViewModel
import java.util.Locale
import javax.inject.Inject

class PromotionDialogFragment : DialogFragment(), PromotionDialogListener,
    BillingManager.BillingListener {

    // Injection

    @Inject
    lateinit var viewModel: PromotionViewModel

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var fragmentData: PromotionDialogData

    // Private data

    private var dismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var binding: PromotionBaseBinding

    // Implementation

    fun showSafely(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener) {
        // show commits a fragment transaction, which throws once the manager has saved its state,
        // so the call is skipped in that case.
        if (fragmentManager.isStateSaved) return
        super.show(fragmentManager, PromotionDialogFragment::class.java.name)
        // Running the transaction now lets the fragment catch up with the manager's state before
        // the dismiss hook is set. If no dialog exists yet, the ?. call sets nothing.
        fragmentManager.executePendingTransactions()
        dismissListener = listener
        dialog?.setOnDismissListener { dismissDialog() }
    }

    override fun dismissDialog() {
        // The listener is cleared before it is called, so it fires at most once, even when
        // dismissal runs again through the dialog's own dismiss callback.
        val listener = dismissListener
        dismissListener = null
        listener?.onDismiss(dialog)
        dismissAllowingStateLoss()
    }

    override fun onProductPurchased(productId: String, details: BillingItem?) {
        Analytics.track(AnalyticsEvent(
            "purchase_promotion_${fragmentData.promotion.promotionId}",
            LinkedHashMap<String, Any>(),
            null
        ))
        dismissDialog()
    }

    override fun onBuyClicked(sku: String) {
        Analytics.track(AnalyticsEvent(
            "click_promotion_buy_$sku",
            mutableMapOf<String, Any>(
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
            ),
            null
        ))
        // The result comes back through onProductPurchased or onError, because this fragment is a
        // billing listener while its view exists.
        billingManager.launchPurchaseFlow(requireActivity(), sku)
    }

    // Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate reads fragmentData.
        AppInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
        AnalyticsLogger.logEvent(
            "show_promotion_${fragmentData.promotion.promotionId}",
            LinkedHashMap<String, Any>(),
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromotionBaseBinding.inflate(inflater, container, false).apply {
            setViewModel(this@PromotionDialogFragment.viewModel)
            listener = this@PromotionDialogFragment
            lifecycleOwner = this@PromotionDialogFragment
        }
        return binding.root
    }

    override fun onDestroyView() {
        billingManager.removeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.startTimer()
    }

    override fun onStop() {
        viewModel.timerDisposable?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        billingManager.addListener(this)
    }

    // Error handling

    override fun onError(errorCode: Int, throwable: Throwable?) {
        // A missing profile is logged as user id 0 and a missing throwable as an empty string,
        // since the map takes only non-null values.
        AnalyticsLogger.logEvent(
            "purchase_error_promotion_${fragmentData.promotion.promotionId}",
            mutableMapOf<String, Any>(
                "userId" to (userManager.getUserProfile()?.userId ?: 0L),
                "errorCode" to errorCode,
                "error" to (throwable ?: "")
            ),
            null
        )
        // On a user cancel the dialog stays open so the purchase can be tried again.
        if (errorCode != BILLING_RESPONSE_RESULT_USER_CANCELED) {
            dismissDialog()
        }
    }

    override fun onRefreshState() { /* no-op */ }
    override fun onInitialized() { /* no-op */ }

    // Companion

    companion object {

        // Initializer

        fun newInstance(
            promotion: Promotion,
            baseActivity: BaseActivity,
            oldProduct: SkuDetails,
            newProduct: SkuDetails
        ): PromotionDialogFragment? {
            // Purchases are refreshed on every call, whether or not an offer is built.
            baseActivity.billingManager.refreshPurchases()

            // An offer exists only when the new product has an introductory period whose price
            // differs from its regular price. Otherwise null is returned and no fragment is made.
            return if (newProduct.priceValue != newProduct.introductoryPriceValue
                && newProduct.haveIntroductoryPeriod) {
                // Gold and premium promotions list the ban benefits, and any other type lists the
                // eco-ban ones. The strings are resolved here so the dialog carries plain text.
                val benefits = if (promotion.premiumType == PremiumType.GOLD
                    || promotion.premiumType == PremiumType.PREMIUM) {
                    setOf(R.string.promotion_access_to_bans,
                        R.string.premium_no_ads,
                        R.string.promotion_translate_ban)
                } else {
                    setOf(R.string.promotion_access_to_eco_bans,
                        R.string.premium_no_ads,
                        R.string.promotion_translate_eco_ban)
                }.map { baseActivity.getString(it) }

                // The intro price is compared with the old product's price and the result is
                // truncated. For example, 2.99 against 9.99 gives 29.93, which truncates to 29, so
                // the discount is 71.
                val discount = 100 - (newProduct.introductoryPriceValue / oldProduct.priceValue * 100).toInt()

                // Periods are ISO 8601 durations. Only one month, six months and one year get a
                // title, and any other period gets an empty one.
                val discountTitle = when (newProduct.subscriptionPeriod) {
                    ISO_PERIOD_1M -> baseActivity.getString(R.string.promotion_pay_less_title)
                        .format(discount)
                    ISO_PERIOD_6M -> baseActivity.getString(R.string.promotion_pay_less_6m_title)
                        .format(discount)
                    ISO_PERIOD_1Y -> baseActivity.getString(R.string.promotion_pay_less_1y_title)
                        .format(discount)
                    else -> ""
                }

                PromotionDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(EXTRA_PROMOTION_KEY, PromotionDialogData(
                            promotion = promotion,
                            oldPrice = oldProduct.priceText,
                            newPrice = newProduct.introductoryPriceText ?: "",
                            discountTitle = discountTitle,
                            benefits = benefits
                        ))
                    }
                }
            } else {
                null
            }
        }

        // Private constants

        private const val EXTRA_PROMOTION_KEY = "promotion_key"
        private const val ISO_PERIOD_1M = "P1M"
        private const val ISO_PERIOD_6M = "P6M"
        private const val ISO_PERIOD_1Y = "P1Y"
        private const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1
    }
}
