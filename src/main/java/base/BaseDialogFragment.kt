/*
 * Ties a LiveState view model to the dialog's lifecycle: its state is restored after the view
 * state, it starts after super.onStart, it stops before super.onStop, and its state is saved
 * through ViewUtils under one bundle key.
 */
package base

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import app.functions.ViewUtils
import core.LiveState

/**
 * A dialog whose view model starts and stops with it and keeps its state across re-creation.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Called afresh at each lifecycle step below instead of being cached here.
     */
    abstract fun <T : Parcelable> getTypedViewModel(): LiveState<T>

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        ViewUtils.restoreState(getTypedViewModel<Parcelable>(), savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getTypedViewModel<Parcelable>().onStart()
    }

    override fun onStop() {
        // Stopping comes before the framework's own stop, the reverse of onStart, where the view
        // model starts after it.
        getTypedViewModel<Parcelable>().onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ViewUtils.saveState(outState, getTypedViewModel<Parcelable>())
    }
}
