package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A message (its string id under MESSAGE_KEY) with an OK button that closes it. */
class ConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(MESSAGE_KEY))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, ConfirmationDialogFragment::class.java.name)

    /** The ban list's name for show. */
    fun showMessage(fragmentManager: FragmentManager) = show(fragmentManager)

    companion object {
        const val MESSAGE_KEY = "MESSAGE_KEY"

        @JvmStatic
        fun newInstance(message: Int) = ConfirmationDialogFragment().apply { arguments = bundleOf(MESSAGE_KEY to message) }
    }
}
