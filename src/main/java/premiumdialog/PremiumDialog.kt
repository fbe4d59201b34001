/*
 * Base purchase dialog: subclasses get an injected billingManager and userManager, and show
 * themselves with a dismiss listener. The show overloads and showDialog all end in
 * showWithListener.
 */
package premiumdialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.user.UserManager
import com.fendelio.s.eltelio.premium.BillingManager
import javax.inject.Inject

/**
 * Base of the purchase dialogs: billing and the signed-in user, and showing with a listener that
 * hears when the dialog closes.
 */
abstract class PremiumDialog : DialogFragment() {

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var userManager: UserManager

    /**
     * The same object as userManager, under a second name.
     */
    val userRepository: UserManager get() = userManager

    open fun show(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener?) =
        showWithListener(fragmentManager, listener)

    open fun showWithListener(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener?) {
        show(fragmentManager, javaClass.name)
        // Runs the show transaction now so that the dialog exists; without this, dialog is still
        // null and the listener is silently dropped.
        fragmentManager.executePendingTransactions()
        dialog?.setOnDismissListener(listener)
    }

    fun showDialog(fragmentManager: FragmentManager, listener: DialogInterface.OnDismissListener?) =
        show(fragmentManager, listener)
}
