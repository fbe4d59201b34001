/*
 * A detail screen that shows a list of benefit items under a header with a logo, a headline, a
 * coloured description band and a title. Callers open it through start, which packs the items and
 * four resource ids into a BenefitsData extra. In onCreate the injected BenefitsData feeds the
 * RecyclerView adapter and the header views. Both the toolbar's up arrow and the screen's action
 * callback close it with finish.
 */
package com.fendelio.s.eltelio.premium.benefits

import app.benefits.BenefitsAdapter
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
import app.databinding.ProductListBinding
import javax.inject.Inject
import app.benefits.BenefitsViewModel

class BenefitsActivity : BaseActivity(), BenefitsScreen {

    @Inject
    lateinit var viewModel: BenefitsViewModel

    @Inject
    lateinit var benefitsData: BenefitsData
    /**
     * Assigned in onCreate by setContentView, so no view member may be touched before that.
     */
    lateinit var binding: ProductListBinding

    companion object {
        /**
         * The four Int arguments are resource ids (drawable, string, colour, string), not literal
         * values, and they are stored in that order.
         */
        fun start(context: Context, benefits: List<BenefitItem>, imageRes: Int, headlineRes: Int, colorRes: Int, titleRes: Int) {
            val starter = Intent(context, BenefitsActivity::class.java)
            starter.putExtra("benefits_data", BenefitsData(benefits, imageRes, headlineRes, colorRes, titleRes))
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefits)

        // Set up the view model and the view
        binding.presenter = viewModel

        val listView = binding.list
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = BenefitsAdapter(benefitsData.items)

        // Each of these calls resolves a resource id, so an id of the wrong kind fails here at
        // runtime.
        binding.productLogo.setImageResource(benefitsData.imageRes)
        binding.productName.setText(benefitsData.headlineRes)
        binding.topDescription.setBackgroundColor(getColor(benefitsData.colorRes))
        setTitle(benefitsData.titleRes)
        // The support action bar exists only after this call, which is why the up-button setup
        // below comes after it.
        setSupportActionBar(binding.toolbar.toolbar)

        // Enable UP button
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event still goes to super, so the return value is whatever the base class
            // reports.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The action button on this screen only closes it.
     */
    override fun onActionClicked() {
        finish()
    }
}
