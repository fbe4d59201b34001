/*
 * Extends the platform activity lifecycle callbacks with hooks for back presses, options menu
 * selections and activity results, so one object can follow an activity's lifecycle and its input.
 * Only onActivitySaveInstanceState has a body here, so an implementer must define every other
 * method declared in this interface.
 */
package com.app.eltelio.common.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

interface ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    fun onBackPressed(activity: Activity): Boolean
    fun onOptionsItemSelected(activity: Activity, item: MenuItem): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)

    override fun onActivityDestroyed(activity: Activity)

    override fun onActivityPaused(activity: Activity)

    override fun onActivityResumed(activity: Activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Nothing is saved by default.
    }

    override fun onActivityStarted(activity: Activity)

    override fun onActivityStopped(activity: Activity)

}
