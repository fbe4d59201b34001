/*
 * Builds yes/no alert dialogs from a string resource message and shows them at once, returning the
 * Dialog already on screen.
 */
package app.core

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import permissions.dispatcher.PermissionRequest
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.report.ReportBanDialogListener

object ConfirmDialogs {
	fun createMessageDialog(context: Context, message: Int): Dialog {
		val builder = AlertDialog.Builder(context)
		builder.setMessage(message)
		// The positive button gets a listener built from the context and the value 4; the negative
		// button gets a single shared listener object.
		builder.setPositiveButton(R.string.yes, com.facebook.login.DialogButtonListener(context, 4))
		builder.setNegativeButton(R.string.no, ReportBanDialogListener.dismissClick)
		return builder.show()
	}

	fun createConfirmDialog(context: Context, message: Int, permissionRequest: PermissionRequest?): Dialog {
		val builder = AlertDialog.Builder(context)
		builder.setMessage(message)
		// Both buttons use PermissionClickListener on the same request, told apart only by the
		// second argument: 0 for yes, 1 for no. The request may be null.
		builder.setPositiveButton(R.string.yes, PermissionClickListener(permissionRequest, 0))
		builder.setNegativeButton(R.string.no, PermissionClickListener(permissionRequest, 1))
		return builder.show()
	}
}
