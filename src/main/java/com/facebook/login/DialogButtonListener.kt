package com.facebook.login

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import injection.AppInjector

/**
 * The app's own dialog button listener (it sits in this library package): kind
 * picks what the button does with target, a context.
 */
class DialogButtonListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = target as Context
        when (kind) {
            // "Update" on the required-update dialog: the app's store page.
            3 -> AppInjector.openStore(context)
            // "Yes" on a permission rationale the system no longer asks for: the app's settings,
            // where the permission can be granted.
            4 -> context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)))
        }
    }
}
