/*
 * Binds a time-range view model to a radial time picker layout with start and end labels and a
 * confirm button, and saves the chosen hours as a filter. View model changes reach onFieldChange,
 * which sets bits in mDirtyFlags; requestRebind then leads to executeBindings, which snapshots
 * those bits and refreshes only the views whose masks match. Clicks pass through ClickHandler
 * listeners, each built with an id, into onClick, which branches on that id. Construction ends
 * with invalidateAll, so the first binding pass also attaches the click listeners.
 */
package app.databinding

import com.fendelio.s.eltelio.BR
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import app.functions.DrawableUtils
import app.core.TimeParser
import ui.timerange.TimeRangeViewModel
import com.squareup.moshi.Types
import com.codetroopers.betterpickers.radialtimepicker.StyleableRadialPickerLayout
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalTime

/**
 * The bindings array is indexed by view slot, filled from tags for slots 0 to 3 and from
 * viewsWithIds for slots 4 to 9, and the casts passed to the superclass constructor require each
 * slot to hold that view type.
 */
open class HoursFilterBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RadialTimePickerBinding(
    bindingComponent, root, 1,
    bindings[3] as Button?,
    bindings[7] as LinearLayout?,
    bindings[1] as TextView?,
    bindings[6] as TextView?,
    bindings[5] as LinearLayout?,
    bindings[9] as StyleableRadialPickerLayout?,
    bindings[4] as TextView?,
    bindings[2] as TextView?,
    bindings[8] as TextView?
), ClickHandler.ClickCallback {

    /**
     * Ten slots are requested, matching the highest index, 9, in viewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewsWithIds))

    /**
     * Bit set of pending updates: 0x1 for the whole view model, 0x4, 0x8, 0x10 and 0x20 for one
     * property each, and 0x40 for full invalidation. Every access shown is inside
     * synchronized(this).
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val startClickListener: View.OnClickListener

    @JvmField
    val buttonClickListener: View.OnClickListener

    @JvmField
    val endClickListener: View.OnClickListener

    /**
     * Only local field id 0, where setViewModel registers the view model, is handled. Property id
     * 0 means the whole object changed and marks 0x1, and each other known id marks the bit that
     * its mask in executeBindings uses; for example 89 sets 0x8, which only refreshes the start
     * label text. Unknown ids return false, so no rebind is asked for.
     */
    public override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        if (i != 0) {
            return false
        }
        val timeRangeViewModel = obj as TimeRangeViewModel?
        if (i2 != 0) {
            return if (i2 == 78) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                true
            } else if (i2 == 89) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
                true
            } else if (i2 == 34) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                true
            } else if (i2 != 111) {
                false
            } else {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                true
            }
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    /**
     * Registering at local id 0 lets property changes reach onFieldChange, and flag 0x1 is in
     * every view-model mask of executeBindings, so all model-driven views refresh from the new
     * model.
     */
    override fun setViewModel(timeRangeViewModel: TimeRangeViewModel?) {
        updateRegistration(0, timeRangeViewModel)
        this.viewModel = timeRangeViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.vm)
        requestRebind()
    }

    /**
     * The flags are replaced rather than ORed with 0x40, which every mask in executeBindings
     * includes, so the next pass redoes all views and attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * This stays true from construction until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Copying and zeroing the flags inside the lock means a change that arrives during this pass
     * sets fresh bits and gets its own later pass.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val timeRangeViewModel = viewModel
        val endDrawable: Drawable?
        val startTime: LocalTime?
        val isValidTime: Boolean
        val endTime: LocalTime?
        val startDrawable: Drawable?
        if ((dirtyFlags and 0x7dL) != 0L) {
            isValidTime = if ((dirtyFlags and 0x61L) != 0L && timeRangeViewModel != null) timeRangeViewModel.isValidTime else false
            endTime = if ((dirtyFlags and 0x51L) != 0L && timeRangeViewModel != null) timeRangeViewModel.endTime else null
            val selectionFlags = dirtyFlags and 0x45L
            if (selectionFlags != 0L) {
                // Without a view model the index falls back to 0, so the start label is
                // highlighted. Example: selectedIndex 1 makes endSelected true, so the end label
                // gets the primary border and the start label the plain one; any index other than
                // 0 or 1 leaves both labels plain.
                val selectedIndex = if (timeRangeViewModel != null) timeRangeViewModel.selectedIndex else 0
                val endSelected = selectedIndex == 1
                val startSelected = selectedIndex == 0
                if (selectionFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (endSelected) 1024L else 512L
                }
                if ((dirtyFlags and 0x45L) != 0L) {
                    dirtyFlags = dirtyFlags or if (startSelected) 256L else 128L
                }
                // The end drawable is loaded with the pmLabel context and the start drawable with
                // the amLabel context.
                val context = this.pmLabel.context
                endDrawable = if (endSelected) {
                    DrawableUtils.compatDrawRes(context, R.drawable.clickable_primary_hours_button_border)
                } else {
                    DrawableUtils.compatDrawRes(context, R.drawable.clickable_hours_button_border)
                }
                startDrawable = if (startSelected) {
                    DrawableUtils.compatDrawRes(this.amLabel.context, R.drawable.clickable_primary_hours_button_border)
                } else {
                    DrawableUtils.compatDrawRes(this.amLabel.context, R.drawable.clickable_hours_button_border)
                }
            } else {
                endDrawable = null
                startDrawable = null
            }
            startTime = if ((dirtyFlags and 0x49L) != 0L && timeRangeViewModel != null) timeRangeViewModel.startTime else null
        } else {
            isValidTime = false
            startTime = null
            endTime = null
            startDrawable = null
            endDrawable = null
        }
        // Listeners are attached only on full invalidation, which the constructor's invalidateAll
        // brings about on the first pass.
        if ((dirtyFlags and 0x40L) != 0L) {
            this.button.setOnClickListener(this.buttonClickListener)
            this.amLabel.setOnClickListener(this.startClickListener)
            this.pmLabel.setOnClickListener(this.endClickListener)
        }
        // The confirm button follows isValidTime, and it is disabled when there is no view model.
        if ((dirtyFlags and 0x61L) != 0L) {
            this.button.setEnabled(isValidTime)
        }
        if ((dirtyFlags and 0x45L) != 0L) {
            this.amLabel.setBackground(startDrawable)
            this.pmLabel.setBackground(endDrawable)
        }
        if ((dirtyFlags and 0x49L) != 0L) {
            // A null start time clears the label text instead of leaving the old value in place.
            this.amLabel.setText(startTime?.format(TimeParser.timeFormatter))
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            this.pmLabel.setText(endTime?.format(TimeParser.timeFormatter))
        }
    }

    /**
     * The ids come from the ClickHandler instances built in init: 1 is the start label, 2 the end
     * label and 3 the button. A null view model makes every branch do nothing.
     */
    final override fun onClick(i: Int, view: View?) {
        if (i == 1) {
            viewModel?.apply {
                selectedIndex = 0
                callbacks.showTimePicker()
            }
        } else if (i == 2) {
            viewModel?.apply {
                selectedIndex = 1
                callbacks.showTimePicker()
            }
        } else if (i == 3) {
            viewModel?.apply {
                // Every stored filter is cast to HoursRangeFilter, so a stored filter of any other
                // type throws here.
                val savedFilters = filtersStorage.hoursFiltersWrapper.filters.map { x -> x as HoursRangeFilter }.toMutableList()
                val thisPoolFilter = savedFilters.find { x ->
                    x.countyCode == arguments.countryCode && x.day == arguments.day
                }
                // When one or more filters match the country code and day, all of them are updated
                // in place; a new filter is appended only when none match, so repeated saves for
                // the same day add no entries.
                if (thisPoolFilter != null) {
                    savedFilters.filter { x ->
                        x.countyCode == arguments.countryCode && x.day == arguments.day
                    }.forEach { x ->
                        x.startHour = startTime
                        x.endHour = endTime
                    }
                } else {
                    savedFilters.add(HoursRangeFilter(
                            countyCode = arguments.countryCode,
                            day = arguments.day,
                            startHour = startTime,
                            endHour = endTime
                    ))
                }
                val storage = filtersStorage
                val wrapper = FiltersWrapper(savedFilters)
                val type = Types.newParameterizedType(List::class.java, HoursRangeFilter::class.java)
                val adapter = storage.moshi.adapter<List<HoursRangeFilter>>(type)
                // Only filters whose day is within the last 24 hours are stored
                val json = try {
                    // Example: at 10:00, a filter whose day is 09:00 the previous day lies 25
                    // hours back and is dropped, while one at 11:00 the previous day is kept.
                    val recentFilters = wrapper.filters
                            .map { x -> x as HoursRangeFilter }
                            .filter { x -> x.day.time > Date().time - TimeUnit.DAYS.toMillis(1L) }
                    adapter.toJson(recentFilters)
                } catch (e: Exception) {
                    // A serialization failure is recorded, and the json falls back to an empty
                    // string that is still passed on below.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ""
                }
                com.google.android.gms.auth.api.accounttransfer.a_2.u(storage.preferences, "hours_filter", json)
                // onDone and the "bans-update-filter" emission both run after the json is handed
                // on, whether or not serialization succeeded.
                callbacks.onDone()
                bansUpdateNotifier.text.emit("bans-update-filter")
            }
        }
    }

    /**
     * Clearing the tags drops the layout tags used while views were mapped, and tagging the root
     * with this binding lets it be found from the view. The listener ids here must match the
     * branches in onClick.
     */
    init {
        button.setTag(null as Any?)
        amLabel.setTag(null as Any?)
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        pmLabel.setTag(null as Any?)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        startClickListener = ClickHandler(this, 1)
        buttonClickListener = ClickHandler(this, 3)
        endClickListener = ClickHandler(this, 2)
        invalidateAll()
    }

    /**
     * viewsWithIds maps view ids to slots in the bindings array; for example, time_picker goes to
     * slot 9, which the constructor casts to StyleableRadialPickerLayout.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.title, 4)
            viewsWithIds.put(R.id.start_hour_view, 5)
            viewsWithIds.put(R.id.from_hour_title, 6)
            viewsWithIds.put(R.id.end_hour_view, 7)
            viewsWithIds.put(R.id.to_hour_title, 8)
            viewsWithIds.put(R.id.time_picker, 9)
        }
    }
}
