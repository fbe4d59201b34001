/*
 * Shows subscription plans for a transfer. On creation it binds the layout to the view model, then
 * subscribes to six billing streams (three regular, three promo). Each stream's SkuDetails goes
 * through buildItem into a SubscriptionItem, which is stored in the matching view model field, and
 * each subscription is kept in the disposables it inherits from BaseActivity. The binding gets
 * this activity as its TransferCostCallback, so binding-triggered callbacks reach openShareScreen,
 * which passes the given strings to ShareTransferActivity under the "subs" extra.
 */
package com.fendelio.s.eltelio.premium.transfer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import callback.TransferCostCallback
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferActivity
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import app.databinding.TransferCostBinding
import java.text.DecimalFormat

class TransferCostActivity : BaseActivity(), TransferCostCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: TransferCostBinding
    lateinit var viewModel: TransferCostViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the binding observe the view model's LiveData plan fields,
        // so each row appears once its billing stream emits.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_cost)
        binding.callback = this
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The months argument divides the price: monthly passes 1, while six-month and yearly pass
        // 6 and 12 with the saving_33 and saving_50 labels.
        disposables.add(billingManager.monthlySubscription().subscribe { skuDetails ->
            viewModel.monthlyPlan.value = buildItem(skuDetails, 1, "")
        })
        disposables.add(billingManager.sixMonthSubscription().subscribe { skuDetails ->
            val saving = getString(R.string.saving_33)
            viewModel.sixMonthPlan.value = buildItem(skuDetails, 6, saving)
        })
        disposables.add(billingManager.yearlySubscription().subscribe { skuDetails ->
            val saving = getString(R.string.saving_50)
            viewModel.yearlyPlan.value = buildItem(skuDetails, 12, saving)
        })
        // Promo plans mirror the regular ones with the same month counts and saving labels.
        disposables.add(billingManager.promoMonthlySubscription().subscribe { skuDetails ->
            viewModel.promoMonthlyPlan.value = buildItem(skuDetails, 1, "")
        })
        disposables.add(billingManager.promoSixMonthSubscription().subscribe { skuDetails ->
            val saving = getString(R.string.saving_33)
            viewModel.promoSixMonthPlan.value = buildItem(skuDetails, 6, saving)
        })
        disposables.add(billingManager.promoYearlySubscription().subscribe { skuDetails ->
            val saving = getString(R.string.saving_50)
            viewModel.promoYearlyPlan.value = buildItem(skuDetails, 12, saving)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as back, and the result of super is still returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openShareScreen(subs: List<String>) {
        val intent = Intent(this, ShareTransferActivity::class.java)
        // The list is copied because putStringArrayListExtra takes an ArrayList.
        intent.putStringArrayListExtra("subs", ArrayList(subs))
        startActivity(intent)
    }

    /**
     * Builds a plan row as "<per-month price> <skuDetails.currency>/<short month>". For example, a
     * quotient of 4.5 prints as "4,50".
     */
    fun buildItem(skuDetails: SkuDetails,
                  months: Int,
                  savingString: String): SubscriptionItem {
        val shortMonth = getString(R.string.short_month)
        // Price per month, shown with a comma as decimal separator
        val priceString = DecimalFormat("0.00").format(skuDetails.priceValue / months)
            .replace(".", ",")
        // The plural label is used only when months is above 1, so a one-month plan reads as
        // month.
        val month = getString(if (months > 1) R.string.months else R.string.month)

        // The remaining fields get an empty string and false, and every item is tagged
        // PLATINUM_BENEFITS.
        return SubscriptionItem(months,
            month,
            "$priceString ${skuDetails.currency}/$shortMonth",
            savingString,
            "",
            false,
            PremiumType.PLATINUM_BENEFITS)
    }
}
