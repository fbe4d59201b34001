/*
 * Observable state for the time range dialog: which end is being edited, the date-time that seeds
 * the picker, the start and end times, and whether start comes before end. At construction it
 * loads the stored filters and copies the hours of the first one that matches the country code and
 * day.
 */
package ui.timerange

import androidx.databinding.BaseObservable
import core.LiveState
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import storage.FiltersStorage
import app.functions.ViewUtils
import app.bans.StringStateHolder

class TimeRangeViewModel(
        val arguments: TimeRangeDatePickerArgs,
        val bansUpdateNotifier: StringStateHolder,
        val callbacks: TimeRangeCallbacks,
        val filtersStorage: FiltersStorage) : BaseObservable(), LiveState<Filter> {

    /**
     * Returns null, so this model saves no filter as state.
     */
    override fun saveState(): Filter? = null

    var selectedIndex: Int by ViewUtils.observable(this, 0)

    var selectedDateTime: LocalDateTime by ViewUtils.observable(this, LocalDateTime.now(), 76)

    /**
     * The defaults span the whole day, from MIN to MAX, which agrees with the initial true of
     * isValidTime.
     */
    var startTime: LocalTime by ViewUtils.observable(this, LocalTime.MIN)

    var endTime: LocalTime by ViewUtils.observable(this, LocalTime.MAX)

    var isValidTime: Boolean by ViewUtils.observable(this, true)

    init {
        // Every stored filter is cast to HoursRangeFilter, so a filter of any other type throws
        // here. When nothing matches, the defaults stay.
        filtersStorage.read()
                .filters.map { it as HoursRangeFilter }
                .filter { it.countyCode == arguments.countryCode && it.day == arguments.day }
                .firstOrNull()
                ?.apply {
                    this@TimeRangeViewModel.startTime = startHour
                    this@TimeRangeViewModel.endTime = endHour
                }
    }

    fun updateValidity() {
        // Equal times count as invalid: 09:00 to 17:00 gives true, while 17:00 to 17:00 gives
        // false.
        isValidTime = startTime.isBefore(endTime)
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun restoreState(data: Filter) {
    }

    /** The injector reads it to have the class initialised before the model is built. */
    companion object
}
