/*
 * Hosts the ban report screen, binding a BanReportState to the layout and acting as its view
 * through ReportBanView and BanViewController. The view model calls back into showProgress,
 * showError, showSuccess, showBan and showMessage. The activity turns these into a dialog, a
 * snackbar, a finish with RESULT_OK, or a new screen. Whether the confirmation dialog was showing
 * is saved, so it comes back after recreation. Closing through onClose or the toolbar home button
 * finishes with RESULT_CANCELED. The view model's disposable is disposed each time the activity
 * stops.
 */
package com.fendelio.eltelio.bans.report

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import banlist.BanViewController
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.BanInfoActivity
import com.fendelio.s.eltelio.bans.model.Ban
import com.app.eltelio.common.activity.ViewModelActivity
import com.google.android.material.snackbar.Snackbar
import app.databinding.ReportBinding
import app.dialog.ConfirmationDialogFragment
import app.core.ActivityNavigator
import core.LiveState
import ui.ScreenPosition

class ReportBanActivity : ViewModelActivity(), BanViewController, ReportBanView {

    private lateinit var fragmentReportBanBinding: ReportBinding
    /**
     * Being lateinit, it must be assigned before onViewModelReady or createViewModel run, or they
     * throw UninitializedPropertyAccessException.
     */
    lateinit var reportBanViewModel: BanReportState
    /**
     * Holds the last dialog built by showProgress, so onSaveInstanceState can record whether it is
     * showing and onDestroy can dismiss it.
     */
    private var dialog: Dialog? = null

    /**
     * Choosing force_send calls sendReport directly. The correct button closes the dialog and logs
     * the amend click.
     */
    override fun showProgress() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.ask_for_message_title)
                .setMessage(R.string.ask_for_message)
                .setPositiveButton(R.string.force_send) { _, _ ->
                    reportBanViewModel.sendReport(true)
                }
                .setNegativeButton(R.string.correct, ReportBanDialogListener.amendClick)
        // show() returns the displayed dialog, and it is kept so later lifecycle callbacks can
        // reach it.
        dialog = builder.show()
    }

    override fun onViewModelReady(savedInstanceState: Bundle?) {
        fragmentReportBanBinding = DataBindingUtil.setContentView(this, R.layout.activity_report_ban)
        fragmentReportBanBinding.setReport(reportBanViewModel)
        // Forces the bound values into the views now rather than on the next frame, before the
        // toolbar from the bound header is installed.
        fragmentReportBanBinding.executePendingBindings()
        setSupportActionBar(fragmentReportBanBinding.headerView.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        // Re-opens the confirmation dialog only when the saved state recorded it as showing; a
        // fresh start has a null bundle and skips this.
        if (savedInstanceState?.containsKey(KEY_DIALOG_SHOWING) == true
                && savedInstanceState.getBoolean(KEY_DIALOG_SHOWING)) {
            showProgress()
        }
    }

    /**
     * Hands back the existing state object instead of building a new one; the cast is unchecked,
     * so a mismatched T only fails where the value is used.
     */
    override fun <T : Parcelable> createViewModel(): LiveState<T> {
        @Suppress("UNCHECKED_CAST")
        return reportBanViewModel as LiveState<T>
    }

    override fun showError(message: String) {
        Snackbar.make(fragmentReportBanBinding.root, message, Snackbar.LENGTH_SHORT)
                .show()
    }

    override fun showSuccess() {
        // RESULT_OK tells the activity that started this one through launchReport that the report
        // went through.
        setResult(Activity.RESULT_OK)
        ActivityNavigator.finish(this)
    }

    override fun showBan(ban: Ban) {
        // The ban's id and its day as epoch milliseconds are passed under the keys BanInfoActivity
        // reads.
        startActivity(Intent(this, BanInfoActivity::class.java)
                .putExtra("ban_info_key", ban.id)
                .putExtra("ban_info_date_key", ban.day.time))
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    fun showBans(city: MutableList<Ban>, eco: MutableList<Ban>) {
        /* ignore */
    }

    override fun showMessage(dialog: Int) {
        ConfirmationDialogFragment.newInstance(dialog)
                .show(supportFragmentManager)
    }

    override fun onClose() {
        setResult(Activity.RESULT_CANCELED)
        ActivityNavigator.finish(this@ReportBanActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog window from outliving the destroyed activity.
        dialog?.run { dismiss() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                ActivityNavigator.finish(this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When showProgress never ran, no flag is written, and onViewModelReady then shows no
        // dialog on restore.
        dialog?.run {
            outState.putBoolean(KEY_DIALOG_SHOWING, isShowing)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the view model's subscriptions do not keep running while the
        // screen is hidden.
        reportBanViewModel.disposable.dispose()
    }

    override fun showBanInfo(ban: Ban) {
        // The clicked ban is not forwarded; the view model decides what to show from its own
        // state.
        reportBanViewModel.onBanClick()
    }

    override fun openReport(source: Ban, position: ScreenPosition) {
        /* ignore */
    }

    fun onBanOptions(source: Ban, position: ScreenPosition?) {
        /* ignore */
    }

    fun onBanSelected(ban: Ban) {
        // Passes the chosen ban to the view model's share manager.
        reportBanViewModel.shareManager.share(ban)
    }

    fun onBanRemoved(ban: Ban) {
        /* ignore */
    }

    companion object {

        const val UNUSED_REQUEST_CODE = 0
        private const val KEY_DIALOG_SHOWING = "dialog_showing"

        /**
         * Starts the report screen for a result with a shared-element transition from
         * itemPosition's view. itemPosition must be non-null, or the !! throws. The result arrives
         * in the caller's onActivityResult with request code 4574.
         */
        fun launchReport(activity: Activity, ban: Ban?, itemPosition: ScreenPosition?) {
            val report = Intent(activity, ReportBanActivity::class.java)
                    .putExtra("ban_report_key", ban)
            val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemPosition!!.view, itemPosition!!.transitionName)
            ActivityCompat.startActivityForResult(activity, report, 4574, optionsCompat.toBundle())
        }
    }

}
