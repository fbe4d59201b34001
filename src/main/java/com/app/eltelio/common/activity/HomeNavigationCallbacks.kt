/*
 * Implements ActivityCallbacks so that it reacts only to the action bar's Up/Home item, which
 * either finishes the activity or runs the supplied onHomeClick. Every other hook does nothing,
 * and back presses are reported as unhandled by returning false.
 */
package com.app.eltelio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

/**
 * When onHomeClick is given, it runs in place of finishing the activity.
 */
class HomeNavigationCallbacks(val onHomeClick: (() -> Unit)? = null) : ActivityCallbacks {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(activity: Activity): Boolean {
        return false
    }

    override fun onOptionsItemSelected(activity: Activity, item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                if (onHomeClick == null) {
                    activity.finish()
                } else {
                    onHomeClick.invoke()
                }
                // Returns true for the home item whichever branch ran; any other item returns
                // false and stays unhandled.
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
