package listener

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fendelio.s.eltelio.premium.activate.ActivateLicenceActivity
import com.fendelio.s.eltelio.premium.licences.LicencesActivity
import com.fendelio.s.eltelio.premium.transfer.TransferCostActivity

/**
 * Opens the screen behind a card of the transfer cost options: 1 activates a licence code,
 * 2 lists the licences held, 0 asks an employer to pay for a plan.
 */
class OnCardClickListener(private val activity: Activity, private val card: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val screen = when (card) {
            1 -> ActivateLicenceActivity::class.java
            2 -> LicencesActivity::class.java
            else -> TransferCostActivity::class.java
        }
        activity.startActivity(Intent(activity, screen))
    }
}
