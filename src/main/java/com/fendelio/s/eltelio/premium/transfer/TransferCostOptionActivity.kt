/*
 * Shows a screen of three tappable cards, each given an OnCardClickListener with its own index,
 * under a toolbar whose up arrow goes back. Whether the first card shows is read once, at
 * creation, from a stored preference.
 */
package com.fendelio.s.eltelio.premium.transfer

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import app.databinding.ThreeCardsBinding
import listener.OnCardClickListener

class TransferCostOptionActivity : BaseActivity() {

    companion object {
        const val ENABLED_FLAG = 0
    }

    lateinit var binding: ThreeCardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_share_transfer_option
        )
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Indexes do not follow card order: the third card gets 0, the first gets 1 and the second
        // gets 2.
        binding.thirdCard.setOnClickListener(OnCardClickListener(this, 0))
        binding.firstCard.setOnClickListener(OnCardClickListener(this, 1))
        binding.secondCard.setOnClickListener(OnCardClickListener(this, 2))
        // A missing key counts as true, so the first card shows unless the preference was saved as
        // false.
        binding.firstCard.isVisible =
            userManager.storage.preferences.getBoolean("activate_code_should_visible", true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
