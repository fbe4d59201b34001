/*
 * Shows the report confirmation as a title-less dialog fragment whose only action dismisses it.
 * showDialog adds it with its class name as tag, onCreateDialog strips the window title, and
 * onCreateView inflates the confirmation layout and wires the button.
 */
package com.fendelio.eltelio.bans.report

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendelio.s.eltelio.R
import app.databinding.ViewHeaderBinding

/**
 * Dialog confirming a ban report.
 */
class ReportConfirmationDialog : DialogFragment() {

    fun showDialog(fragmentManager: FragmentManager) {
        super.show(fragmentManager, ReportConfirmationDialog::class.java.name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the fragment sets the dialog's content
        // view, which is why it is done here rather than in onCreateView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewHeaderBinding>(inflater, R.layout.fragment_report_confirmation, container, false)
        binding.actionButton.setOnClickListener { dismiss() }

        return binding.root
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
