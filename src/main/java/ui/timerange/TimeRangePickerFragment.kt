/*
 * Shows a dialog with a radial hour and minute picker bound to an injected TimeRangeViewModel, and
 * writes each picked value into the model's start or end time. Injection happens in onAttach, so
 * viewModel is ready when onCreateView binds the layout and seeds the picker from
 * selectedDateTime. The picker reports values through onValueSelected, which updates the model,
 * rechecks validity and can switch between the hour and minute dials. A dismiss listener supplied
 * by the caller is passed on when the dialog is dismissed.
 */
package ui.timerange

import analytics.AnalyticsLogger
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.RadialTimePickerBinding
import base.BaseDialogFragment
import core.LiveState
import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout
import com.fendelio.s.eltelio.R
import injection.AppInjector
import com.codetroopers.betterpickers.HapticFeedbackController
import java.util.LinkedHashMap
import javax.inject.Inject

class TimeRangePickerFragment : BaseDialogFragment(), TimeRangeCallbacks, RadialPickerLayout.OnValueSelectedListener {
    @Inject lateinit var viewModel: TimeRangeViewModel
    /**
     * This cast is unchecked: the caller chooses T, and the model is returned as that LiveState
     * whatever T is.
     */
    override fun <T : Parcelable> getTypedViewModel(): LiveState<T> = viewModel as LiveState<T>

    lateinit var binding: RadialTimePickerBinding
    /**
     * showWithDismissListener sets this even when showing is skipped, and onDismiss forwards to
     * it.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The listener is stored before showing so onDismiss can forward to it. Showing and the
     * analytics event happen only when the manager's state is not saved yet.
     */
    fun showWithDismissListener(manager: FragmentManager, listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        if (!manager.isStateSaved) {
            super.show(manager, TimeRangePickerFragment::class.java.name)
            AnalyticsLogger.logEvent("show_time_range_for_hours_filter", LinkedHashMap(), null)
        }
    }

    /** The ban list's name for showWithDismissListener. */
    fun showPicker(manager: FragmentManager, listener: DialogInterface.OnDismissListener?) =
        showWithDismissListener(manager, listener)

    /**
     * Called through TimeRangeCallbacks to close the dialog.
     */
    override fun onDone() { dismiss() }

    /**
     * Puts the picker back on the hour dial.
     */
    override fun showTimePicker() { binding.picker.setCurrentItemShowing(HOUR_INDEX, true) }

    //region Android
    override fun onAttach(context: Context) {
        // This must run before onCreateView, which reads the lateinit viewModel; without it, that
        // read throws.
        AppInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title bar, and theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so showTimePicker and onValueSelected work only after this line has
        // run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_time_range_picker, container,false)
        binding.setViewModel(viewModel)

        val themeDark = HapticFeedbackController(activity)
        binding.picker.setOnValueSelectedListener(this)
        // The picker starts at the hour and minute of selectedDateTime, not at startTime or
        // endTime.
        binding.picker.initialize(activity, themeDark, viewModel.selectedDateTime.hour,
                viewModel.selectedDateTime.minute, true)
        binding.picker.setCurrentItemShowing(HOUR_INDEX, true)
        binding.picker.invalidate()

        return binding.root
    }
    //endregion

    //region Dismiss Listener
    override fun onDismiss(dialog: DialogInterface) {
        // The stored listener runs before the base class handles the dismissal.
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }
    //endregion

    override fun onValueSelected(pickerIndex: Int, time: Int, autoAdvance: Boolean) {
        // A pickerIndex of 0 means the hour dial, and any other index is treated as minutes.
        when (pickerIndex) {
            HOUR_INDEX -> {
                    // A selectedIndex of 0 edits startTime and any other value edits endTime. For
                    // example, index 1 with hour 18 turns an end time of 23:59:59.999999999 into
                    // 18:59:59.999999999.
                    when (viewModel.selectedIndex) {
                        0 -> viewModel.startTime = viewModel.startTime.withHour(time)
                        else -> viewModel.endTime = viewModel.endTime.withHour(time)
                    }
                    viewModel.updateValidity()
                    // With autoAdvance, picking an hour moves the picker on to minutes, and
                    // picking a minute moves it back to hours.
                    if (autoAdvance) binding.picker.setCurrentItemShowing(MINUTE_INDEX, true)
                }
            else -> {
                when (viewModel.selectedIndex) {
                    0 -> viewModel.startTime = viewModel.startTime.withMinute(time)
                    else -> viewModel.endTime = viewModel.endTime.withMinute(time)
                }
                viewModel.updateValidity()
                if (autoAdvance) binding.picker.setCurrentItemShowing(HOUR_INDEX, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dataEntry: TimeRangeDatePickerArgs) = TimeRangePickerFragment().apply {
            val bundle = Bundle().apply {
                // Packs the args under the FILTER_DATA key as the fragment's arguments bundle.
                putParcelable("FILTER_DATA", dataEntry)
            }
            arguments = bundle
        }

        /**
         * These item indices are passed to setCurrentItemShowing and compared with pickerIndex in
         * onValueSelected.
         */
        private const val HOUR_INDEX = 0
        private const val MINUTE_INDEX = 1
    }
}
