/*
 * Observable state for the date-time picker, holding the visibility flag and the selected
 * date-time. Each accessor forwards to a delegate made by ViewUtils.createProperty, keyed by that
 * property's reference in properties. saveState copies both values into a DateTimePickerState, and
 * restoreState writes them back through the same setters.
 */
package app.datetime

import android.os.Parcelable
import androidx.databinding.BaseObservable
import app.functions.ViewUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import core.LiveState

class DateTimePickerViewModel(@JvmField val callback: DateTimeCallback): BaseObservable(), LiveState<Parcelable> {
    var datePickerVisible: Boolean
        get() = datePickerVisibleProperty.getValue(this, properties[0])
        set(value) = datePickerVisibleProperty.setValue(this, properties[0], value)

    var selectedDateTime: LocalDateTime
        get() = selectedDateTimeProperty.getValue(this, properties[1])
        set(value) = selectedDateTimeProperty.setValue(this, properties[1], value)

    // read only
    fun getFormattedDate(): String =
        selectedDateTime.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

    /**
     * This must be declared before the two delegate fields. Their initialisers index into it, and
     * Kotlin runs initialisers in declaration order.
     */
    private val properties = arrayOf(::datePickerVisible, ::selectedDateTime)

    /**
     * Starts out as true.
     */
    private val datePickerVisibleProperty =
        ViewUtils.createProperty(this, true).also { it.provideDelegate(this, properties[0]) }

    /**
     * Starts at the local date-time at which the model is built.
     */
    private val selectedDateTimeProperty =
        ViewUtils.createProperty(this, LocalDateTime.now(), 76).also { it.provideDelegate(this, properties[1]) }

    override fun saveState() = DateTimePickerState(datePickerVisible, selectedDateTime)

    /**
     * The cast throws ClassCastException unless it is given the DateTimePickerState that saveState
     * produces.
     */
    override fun restoreState(parcelable: Parcelable) {
        val state = parcelable as DateTimePickerState
        datePickerVisible = state.datePickerVisible
        selectedDateTime = state.selectedDateTime
    }

    override fun onStart() {}

    override fun onStop() {}

    /** The injector reads it to have the class initialised before the model is built. */
    companion object
}
