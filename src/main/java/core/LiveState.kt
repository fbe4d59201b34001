package core

import android.os.Parcelable

/**
 * A screen's view model that its host starts and stops with the screen and whose state is kept
 * across re-creation: saveState's value goes into the saved-instance bundle and comes back to
 * restoreState (see ViewUtils.saveState/restoreState).
 */
interface LiveState<T : Parcelable?> {

    fun onStart()

    fun onStop()

    /** The state to keep, or null when there is nothing to keep. */
    fun saveState(): T? = null

    fun restoreState(data: T) {}
}
