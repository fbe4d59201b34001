/*
 * Holds the bindable state behind the ban report screen and the entry point that opens a ban's
 * report under freemium limits. onBanClick checks the open count for the ban's kind, bumps it,
 * then asks the navigator to show the ban. The comment then goes through setComment and
 * validateComment into sendReport, which sends it with the chosen report kind and tracks an
 * analytics event. The comment and the report kind survive recreation through saveState and
 * restoreState. The request in flight is held in disposable so onStop can cancel it.
 */
package com.fendelio.eltelio.bans.report

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.os.Parcelable
import androidx.databinding.BaseObservable
import extensions.bindable
import com.fendelio.s.eltelio.BR
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.LiveState
import core.ShareManager
import common.ResourceProvider as StringProvider
import io.reactivex.disposables.Disposables

class BanReportState(val banViewModel: BanViewModel, val freemiumLimitManager: FreemiumLimitManager, private val reportBanRequest: ReportBanRequest, private val stringProvider: StringProvider, val navigator: ReportBanView, val shareManager: ShareManager) : BaseObservable(), LiveState<Parcelable> {

    init {
        // Turned off on the shared view model as soon as this state is built.
        banViewModel.reportBanEnabled = false
    }

    var comment = ""
        private set
    /**
     * banNotExist and incorrectBan start as opposites and restoreState keeps them so; only
     * banNotExist picks the report kind in sendReport.
     */
    var banNotExist: Boolean by bindable(true)
    var incorrectBan: Boolean by bindable(false)
    var reportCommentError: String? by bindable<String?>(null)
    var progress: Boolean by bindable(false)

    /**
     * Holds only the report request; the limit uploads in onBanClick are not kept here, so onStop
     * does not cancel them.
     */
    var disposable = Disposables.empty()

    override fun onStart() {
    }

    public override fun saveState(): Parcelable {
        return ReportBanState(comment, banNotExist)
    }

    override fun restoreState(parcelable: Parcelable) {
        // Only comment and banNotExist are saved, so incorrectBan is rebuilt as the opposite flag;
        // going through setComment reruns the length check and resets the error text.
        val state = parcelable as ReportBanState
        setComment(state.comment)
        banNotExist = state.banNotExist
        incorrectBan = !state.banNotExist
    }

    override fun onStop() {
        disposable.dispose()
    }

    // Opens the report only within the freemium limit; a counted click is sent to the server
    fun onBanClick() {
        val isEcoBan = banViewModel.ban.isEcoBan()
        // True when in-app premium is off, the user is premium, or this kind's count is under its
        // configured limit (default 2); with in-app premium on, a non-premium user whose count is
        // 2 against the default limit opens nothing.
        val shouldResend =
            if (isEcoBan)
                !freemiumLimitManager.premiumManager.isPremiumInAppEnabled || freemiumLimitManager.premiumManager.isPremium() ||
                        freemiumLimitManager.banEcoInfoReportCount < freemiumLimitManager.premiumManager.config.preferences.getLong("limit_of_open_ban_eco_info_report", 2L)
            else
                !freemiumLimitManager.premiumManager.isPremiumInAppEnabled || freemiumLimitManager.premiumManager.isPremium() ||
                        freemiumLimitManager.banInfoReportCount < freemiumLimitManager.premiumManager.config.preferences.getLong("limit_of_open_ban_info_report", 2L)

        if (shouldResend) {
            if (isEcoBan) {
                // Counting happens only while in-app premium is on: the counter is bumped locally,
                // copied into the manager's count, then uploaded, and upload errors are only
                // logged.
                if (freemiumLimitManager.premiumManager.isPremiumInAppEnabled) {
                    val plusLimit = freemiumLimitManager.freemiumPlusLimit
                    plusLimit.clickedBanEcoInfoReport = plusLimit.clickedBanEcoInfoReport + 1L
                    freemiumLimitManager.setBanEcoInfoReportCount(plusLimit.clickedBanEcoInfoReport)
                    freemiumLimitManager.plusLimitService.sendLimit(freemiumLimitManager.freemiumPlusLimit, freemiumLimitManager.readPlusLimitType()).subscribe({}, { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                    })
                }
            } else {
                // Same steps as the eco branch, but with the plain counter, limit object and
                // service.
                if (freemiumLimitManager.premiumManager.isPremiumInAppEnabled) {
                    val limit = freemiumLimitManager.freemiumLimit
                    limit.clickedBanInfoReport = limit.clickedBanInfoReport + 1L
                    freemiumLimitManager.setBanInfoReportCount(limit.clickedBanInfoReport)
                    freemiumLimitManager.limitService.sendLimit(freemiumLimitManager.freemiumLimit, freemiumLimitManager.readLimitType()).subscribe({}, { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                    })
                }
            }

            navigator.showBan(banViewModel.ban)
        }
    }

    fun setComment(comment: String) {
        this.comment = comment
        validateComment()
        notifyPropertyChanged(BR.reportComment)
    }

    /**
     * Anything over 300 characters fails: a 301-character comment sets the too-long error and
     * returns false, while 300 characters clears it.
     */
    fun validateComment(): Boolean {
        if (comment.length > 300) {
            reportCommentError = stringProvider.getString(R.string.report_comment_too_long)
            return false
        }
        reportCommentError = null
        return true
    }

    fun sendReport(fromDialog: Boolean) {
        // Trimming first means a comment made only of spaces counts as empty below.
        setComment(comment.trim())

        if (!validateComment()) {
            return
        }

        // Outside the dialog an empty comment is not sent; the method only calls showProgress on
        // the navigator and returns.
        if (!fromDialog && comment.isEmpty()) {
            navigator.showProgress()
            return
        }

        val reportType = if (banNotExist) "Ban does not exist" else "Incorrect ban"
        progress = true
        // Disposing the previous request first means only the latest request can drive progress
        // and the navigator callbacks.
        disposable.dispose()
        // Runs of two or more whitespace characters collapse to one space only in the sent text,
        // so "a   b" goes out as "a b" while comment keeps its spacing; progress is cleared on
        // success and error alike.
        disposable = reportBanRequest.sendReport(banViewModel.ban, reportType, comment.trim().replace("(\\s){2,}".toRegex(), " "))
            .doFinally { progress = false }
            .subscribe({ navigator.showSuccess() }, { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
                navigator.showError(stringProvider.getString(R.string.connection_error))
            })

        // The event is tracked as soon as the request starts, before its result is known; it
        // records only whether a comment was given, not its text.
        val eventAction = if (fromDialog) "report_ban_dialog_send" else "report_ban_send"
        val ban = banViewModel.ban
        Analytics.track(AnalyticsEvent(eventAction, mapOf(
            "banId" to ban.id,
            "country" to ban.country.code,
            "reportType" to reportType,
            "comment" to comment.isNotBlank()), null)
        )
    }
}
