/*
 * Shows a data-bound screen tied to a view model, and sends the user to MainActivity on the first
 * resume after close() has been called. close() only flips a flag and the redirect waits for
 * onResume, so calling close() while this screen is in front has no effect until it is resumed
 * again.
 */
package com.fendelio.s.eltelio.premium.transfer.share

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.fendelio.s.eltelio.main.MainActivity
import app.databinding.ShareTransferBinding
import util.resource.Releasable

class ShareTransferActivity : BaseActivity(), Releasable {

    lateinit var viewModel: ShareTransferViewModel
    lateinit var binding: ShareTransferBinding

    override fun close() {
        closed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_transfer)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    var closed = false

    override fun onResume() {
        super.onResume()
        if (closed) {
            Intent(this@ShareTransferActivity, MainActivity::class.java).let {
                // Clearing the task and starting a new one leaves MainActivity as the only screen
                // in the stack, and finish() drops this one as well.
                it.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(it)
                finish()
            }
        }
    }
}
