/*
 * A screen for entering a licence code, bound through data binding to ActivateLicenceViewModel. It
 * observes two streams from the view model. A non-empty licence list opens a dialog that cannot be
 * cancelled; it lists each licence with its expiry and closes the screen on OK. The error code
 * subscription_devices_exceed opens a dialog that the user can dismiss. The viewModel field must
 * be assigned before onCreate, because the binding reads it there.
 */
package com.fendelio.s.eltelio.premium.activate

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity

import app.databinding.ActivateLicenceBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivateLicenceActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    lateinit var binding: ActivateLicenceBinding
    lateinit var viewModel: ActivateLicenceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activate_licence)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view model starts this list as empty, so the initial emission is skipped. Only a
        // reply that carries licences opens the dialog.
        viewModel.licences.observe(this) { licences ->

            if (licences != null && licences.isNotEmpty()) {
                val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                val activity = this@ActivateLicenceActivity
                val message = buildString {
                    // Each licence becomes the platinum label plus its expiry, treated as epoch
                    // milliseconds and formatted as day, full month name and year. The entries are
                    // appended one after another.
                    licences.forEach { append("${activity.getString(R.string.premium_bans_for_trucks_platinum)} - ${dateFormat.format(Date(it.expiryDate))}") }
                }

                val builder = AlertDialog.Builder(this@ActivateLicenceActivity)
                builder.setTitle(R.string.activated_licences)
                builder.setMessage(message)
                // The dialog cannot be cancelled, so OK, which finishes the activity, is the only
                // way out.
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.ok) { _, _ -> this@ActivateLicenceActivity.finish() }
                builder.show()
            }
        }

        viewModel.errorMessage.observe(this) { message ->

            if (message == "subscription_devices_exceed") {
                val builder = AlertDialog.Builder(this@ActivateLicenceActivity)
                builder.setTitle(R.string.invalid_licence_code)
                builder.setMessage(R.string.subscription_devices_exceed)
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves like Back, but the result still comes from the superclass.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
