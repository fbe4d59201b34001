/*
 * Screen that binds the licences layout to its view model, ties binding updates to this activity's
 * lifecycle and shows a toolbar whose up arrow acts as back.
 */
package com.fendelio.s.eltelio.premium.licences

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.databinding.LicencesBinding
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.R

class LicencesActivity : BaseActivity() {

    lateinit var binding: LicencesBinding
    lateinit var viewModel: LicencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_licences)

        binding.setViewModel(viewModel)
        // Lets the binding observe lifecycle-aware values only while this activity is active.
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled above arrives as android.R.id.home, and the super call still runs
        // after it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
