/*
 * Actions the range picker fragment implements so that the dialog can be finished or put back to
 * its time picker.
 */
package ui.timerange

interface TimeRangeCallbacks {
    fun onDone()
    fun showTimePicker()
}
