package filter.ui

import androidx.lifecycle.MutableLiveData

/**
 * A value-less event: call() posts it to the observers of the screen that shows the filter
 * editor.
 */
class SubmitEvent : MutableLiveData<Unit>() {
    fun call() {
        value = Unit
    }
}
