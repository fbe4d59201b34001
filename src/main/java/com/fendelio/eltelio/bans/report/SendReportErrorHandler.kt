/*
 * For any Throwable, shows the view model's connection-error string through its navigator. The
 * throwable's type and message are ignored.
 */
package com.fendelio.eltelio.bans.report

import com.fendelio.s.eltelio.R

internal class SendReportErrorHandler(private val viewModel: ReportBanViewModel) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.navigator.showError(viewModel.stringProvider.getString(R.string.connection_error))
    }
}
