/*
 * Callbacks the report screen implements: progress, error message, success, showing a ban, and
 * closing.
 */
package com.fendelio.eltelio.bans.report

import com.fendelio.s.eltelio.bans.model.Ban

interface ReportBanView {

    fun showProgress()
    fun showError(message: String)
    fun showSuccess()
    fun showBan(ban: Ban)
    fun onClose()

}
