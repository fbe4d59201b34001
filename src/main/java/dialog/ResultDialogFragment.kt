package dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import app.functions.ViewUtils
import core.LiveState

/**
 * A dialog that hands the value the user picked to resultCallback. Its view model starts and
 * stops with it and keeps its state across re-creation.
 */
abstract class ResultDialogFragment<R> : DialogFragment() {

    fun interface ResultCallback<R> {
        fun onResult(result: R)
    }

    var resultCallback: ResultCallback<R>? = null

    abstract fun <T : Parcelable?> getSelectedValue(): LiveState<T>

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        ViewUtils.restoreState(getSelectedValue<Parcelable?>(), savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getSelectedValue<Parcelable?>().onStart()
    }

    override fun onStop() {
        getSelectedValue<Parcelable?>().onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ViewUtils.saveState(outState, getSelectedValue<Parcelable?>())
    }
}
