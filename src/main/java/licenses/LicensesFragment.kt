/*
 * Builds the licences screen in code: onCreateView makes a full-size RecyclerView with a
 * LicensesAdapter and starts reading the licence asset off the main thread. The result reaches the
 * adapter on the main thread. A failure is only logged, which leaves the list empty. The read's
 * subscription is kept so onDestroyView can cancel it.
 */
package licenses

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import core.LiveState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger

/** The settings screen's list of the open-source libraries the app uses, with their licences. */
class LicensesFragment : BaseFragment() {

    /**
     * Set by each onCreateView and disposed in onDestroyView; it is null before the first view.
     */
    private var loading: Disposable? = null

    /** The screen keeps no state of its own. */
    private val state = object : LiveState<Parcelable?> {
        override fun onStart() {}
        override fun onStop() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = LicensesAdapter()
        val list = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
        loading = LicensesRepository(inflater.context).getLicenses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.licenses = it }, { ErrorLogger.logError(it) })
        return list
    }

    override fun onDestroyView() {
        // Stops a read that is still running from delivering into the adapter of a view that is
        // already gone.
        loading?.dispose()
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable?> getViewModel(): LiveState<T> = state as LiveState<T>
}
