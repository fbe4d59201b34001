/*
 * A second benefits screen without the header fields, which decides what its action button does
 * from a flag. Callers open it through start, which sets the flag and fills the four resource
 * slots of BenefitsData with zero. onCreate binds the injected view model and lists the items
 * through PlatinumBenefitsAdapter. When the action is clicked with the flag set, it shows a
 * purchase dialog and logs an analytics event with the device's country and language; otherwise it
 * just finishes.
 */
package com.fendelio.s.eltelio.premium.benefits

import actions.ActivityAction
import app.benefits.PlatinumBenefitsAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import benefit.BenefitsData
import benefit.BenefitsScreen
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import app.databinding.ProductListBaseBinding
import java.util.Locale
import javax.inject.Inject
import app.benefits.BenefitsViewModel

class PlatinumBenefitsActivity : BaseActivity(), BenefitsScreen {

    @Inject lateinit var viewModel: BenefitsViewModel

    @Inject lateinit var benefitsData: BenefitsData
    lateinit var binding: ProductListBaseBinding

    companion object {
        /**
         * Zero fills the image, headline, colour and title slots, none of which onCreate reads on
         * this screen.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Benefits may be null here, unlike in BenefitsActivity.start, and platinumBuy is stored
         * as the sixth BenefitsData argument.
         */
        fun start(context: Context, benefits: List<BenefitItem>?, platinumBuy: Boolean) {
            val starter = Intent(context, PlatinumBenefitsActivity::class.java)
            starter.putExtra("benefits_data", BenefitsData(benefits, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, platinumBuy))
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_platinum_benefits)

        // Set up the view
        binding.setProductListModel(viewModel)
        binding.recyclerView.apply {
            // Turning off nested scrolling stops the list from passing its scroll to a scrolling
            // parent.
            this.isNestedScrollingEnabled = false
            this.layoutManager = LinearLayoutManager(this@PlatinumBenefitsActivity)
            this.adapter = PlatinumBenefitsAdapter(benefitsData.items)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActionClicked() {
        // True shows the dialog and keeps the screen open; false closes it exactly as the plain
        // benefits screen does.
        if (benefitsData.platinumBuy) {
            val dialogFragment = PremiumPlatinumRequiredDialogFragment()
            // The dialog is attached to this activity's fragment manager, so it is dismissed
            // together with the activity.
            dialogFragment.show(this.supportFragmentManager, ActivityAction(this, 3))

            // A LinkedHashMap keeps the insertion order, so the event parameters are sent as
            // country, then language.
            val params: LinkedHashMap<String, String> = LinkedHashMap()
            params["country"] = Locale.getDefault().country
            params["language"] = Locale.getDefault().language
            AnalyticsLogger.logEvent("click_platinum_buy_now", params, null)
        } else {
            finish()
        }
    }
}
