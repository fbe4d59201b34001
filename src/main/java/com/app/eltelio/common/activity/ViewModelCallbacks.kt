/*
 * Ties a LiveState view model to an activity's lifecycle. The bundle from creation is held until
 * the next start, where ViewUtils.restoreState applies it before the model's onStart runs. A stop
 * calls the model's onStop, and saving instance state writes the model into the outgoing bundle
 * through ViewUtils.saveState. Back presses, menu items and activity results are left unhandled.
 */
package com.app.eltelio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import app.functions.ViewUtils
import core.LiveState

class ViewModelCallbacks<T : Parcelable>(val viewModel: LiveState<T>) : ActivityCallbacks {

    /**
     * Holds the bundle given to onActivityCreated, which is null on a fresh creation, until
     * onActivityStarted uses it.
     */
    private var savedState: Bundle? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(activity: Activity): Boolean {
        return false
    }

    override fun onOptionsItemSelected(activity: Activity, item: MenuItem): Boolean {
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.savedState = savedInstanceState
    }

    override fun onActivityStarted(activity: Activity) {
        // Restore runs before onStart so the view model starts from the saved state. The bundle
        // from creation is used only on the first start after creation.
        ViewUtils.restoreState(source = viewModel, savedState = savedState)
        savedState = null
        viewModel.onStart()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Pairs with the onStart call in onActivityStarted.
        viewModel.onStop()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Runs the interface default first, which writes nothing, and then adds the view model's
        // state.
        super.onActivitySaveInstanceState(activity, outState)
        ViewUtils.saveState(outState, viewModel)
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
