package state

import android.os.Parcelable
import core.LiveState

/**
 * A screen state kept across re-creation as the filter it builds.
 */
interface StateHolder<T : Parcelable> : LiveState<T> {

    fun buildFiltersWrapper(): T

    fun restoreFilter(data: T)

    override fun saveState(): T? = buildFiltersWrapper()

    override fun restoreState(data: T) = restoreFilter(data)
}
