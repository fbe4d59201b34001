/*
 * Gives a plain fragment the same lifecycle wiring as BaseDialogFragment: restore after the view
 * state, start after super.onStart, stop before super.onStop, and save through ViewUtils under one
 * key.
 */
package base

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.functions.ViewUtils
import core.LiveState

/**
 * A fragment whose view model starts and stops with it and keeps its state across re-creation.
 */
abstract class BaseFragment : Fragment() {

    /**
     * T may be nullable: when the view model's saveState returns null, nothing goes into the
     * bundle, and restoreState later does nothing.
     */
    abstract fun <T : Parcelable?> getViewModel(): LiveState<T>

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        ViewUtils.restoreState(getViewModel<Parcelable?>(), savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getViewModel<Parcelable?>().onStart()
    }

    override fun onStop() {
        getViewModel<Parcelable?>().onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ViewUtils.saveState(outState, getViewModel<Parcelable?>())
    }
}
