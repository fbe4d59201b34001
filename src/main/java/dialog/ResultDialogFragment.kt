package dialog

import android.content.Context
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

    fun interface ResultCallback<in R> {
        fun onResult(result: R)
    }

    var resultCallback: ResultCallback<R>? = null

    abstract fun <T : Parcelable?> getSelectedValue(): LiveState<T>

    /**
     * With no callback set, a host screen that takes results (core.OnResultListener) gets them,
     * also after it and the dialog were re-created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (resultCallback == null) {
            @Suppress("UNCHECKED_CAST")
            resultCallback = context as? ResultCallback<R>
        }
    }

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
