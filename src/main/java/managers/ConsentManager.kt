package managers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.user.UserManager
import com.fendelio.s.eltelio.R

/**
 * Asks whether the ads may be personalised and keeps the answer in the user's settings. It stands
 * in for the ad network's consent form, which is not served here.
 */
class ConsentManager(private val activity: Activity, private val userManager: UserManager) {

    fun setConsent(accepted: Boolean) = userManager.setConsent(accepted)

    /** Asks unless personalised ads were accepted; with force, asks even then. */
    fun showConsentForm(force: Boolean) {
        if (!force && userManager.isConsentAccepted) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.consent_question)
            .setPositiveButton(android.R.string.ok) { _, _ -> setConsent(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> setConsent(false) }
            .show()
    }
}
