/*
 * Shows a dialog with a calendar and a radial hour/minute picker that together edit one
 * LocalDateTime held in vm.selectedDateTime, and hands the final value to the result callback. The
 * start value comes from the local_date_time argument when present. Dial selections are written
 * into the view model through setHourText and setMinuteText. Two subscriptions on that property
 * push every change back into the calendar selection, the header labels and the dial positions.
 * animatePickerSwitch changes which dial is showing, that choice survives recreation through the
 * saved state bundle, and the subscriptions are disposed in onDestroy.
 */
package com.fendelio.s.eltelio.common.time

import com.fendelio.s.eltelio.BR
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.datetime.DateTimeCallback
import app.datetime.DateTimePickerViewModel
import app.datetime.LineCountPreDrawListener
import app.datetime.PickerClickListener
import backgrounds.OvalBackground as DrawableDecorator
import com.codetroopers.betterpickers.HapticFeedbackController
import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.report.DispatchingCallback
import app.databinding.DateTimeTabsBinding as FragmentDateTimePickerBinding
import com.fendelio.s.eltelio.utils.databinding.observe
import core.LiveState
import dialog.ResultDialogFragment
import injection.AppInjector
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import com.nineoldandroids.animation.Keyframe
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.PropertyValuesHolder
import com.nineoldandroids.view.animation.AnimatorProxy
import com.prolificinteractive.materialcalendarview.CalendarDay
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/** The layout names the header with the hour and minute labels time_header. */
private val FragmentDateTimePickerBinding.headerDivider get() = timeHeader

class DateTimePickerDialogFragment : ResultDialogFragment<LocalDateTime>(), DateTimeCallback, RadialPickerLayout.OnValueSelectedListener {

    lateinit var hourView       : TextView
    lateinit var hourSpaceView  : TextView
    lateinit var minuteView     : TextView
    lateinit var minuteSpaceView: TextView

    /**
     * Text colors for the active and inactive header label, read from colorAccent and its
     * half-transparent variant in onCreateView.
     */
    private var selectedColor            = 0
    private var unselectedColor          = 0
    lateinit var minutePickerDescription: String
    lateinit var hourPickerDescription  : String
    lateinit var vm                     : DateTimePickerViewModel
    lateinit var binding: FragmentDateTimePickerBinding
    /**
     * Holds the view-model subscriptions made in onCreateView so onDestroy can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Dial shown when no saved state exists: 0 is the hour dial and 1 the minute dial.
        const val DEFAULT_SELECTION = 0
    }

    /**
     * Reports the chosen value to the caller when a callback is set, then closes the dialog; with
     * a null callback it only dismisses.
     */
    override fun onDateTimeSelected(dateTime: LocalDateTime) {
        resultCallback?.onResult(dateTime)
        dismiss()
    }

    override fun <T : Parcelable?> getSelectedValue(): LiveState<T> {
        return vm as LiveState<T>
    }

    /**
     * Shows the given dial, colors the matching header label as selected and the other as
     * unselected, and pulses the matching label; any index other than 0 pulses the minute label.
     */
    fun animatePickerSwitch(index: Int, announce: Boolean, delayLabelAnim: Boolean) {
        binding.radialPicker.setCurrentItemShowing(index, announce)

        val labelToAnimate = when(index) {
            0 -> hourView
            else -> minuteView
        }
        hourView.setTextColor(if(index == 0) selectedColor else unselectedColor)
        minuteView.setTextColor(if(index == 1) selectedColor else unselectedColor)

        // The keyframes form a pulse: scale shrinks to 0.85 at 27.5% of the run, overshoots to 1.1
        // at 69%, and settles at 1; over 544 ms that is about 150 ms and 375 ms in.
        val keyframe0 = Keyframe.ofFloat(0f, 1f)
        val keyframe1 = Keyframe.ofFloat(0.275f, 0.85f)
        val keyframe2 = Keyframe.ofFloat(0.69f, 1.1f)
        val keyframe3 = Keyframe.ofFloat(1f, 1f)
        // Where the nineoldandroids proxy is needed, the view is wrapped so that scaleX and scaleY
        // can be animated.
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            if (AnimatorProxy.NEEDS_PROXY) AnimatorProxy.wrap(labelToAnimate) else labelToAnimate,
            PropertyValuesHolder.ofKeyframe("scaleX", keyframe0, keyframe1, keyframe2, keyframe3),
            PropertyValuesHolder.ofKeyframe("scaleY", keyframe0, keyframe1, keyframe2, keyframe3))
        pulseAnimator.setDuration(544) // Duration for the full pulse animation
        if (delayLabelAnim) {
            // The 300 ms delay lets the dial switch show before the label pulses.
            pulseAnimator.startDelay = 300
        }
        pulseAnimator.start()
    }

    /**
     * Both the visible label and its spacer copy get two-digit text, so 7 becomes 07; with
     * announce false the hour is also written into vm.selectedDateTime, keeping its date and
     * minute.
     */
    fun setHourText(hour: Int, announce: Boolean) {
        val hourString = String.format("%02d", hour)
        hourView.text = hourString
        hourSpaceView.text = hourString

        // The view-model observer calls this with true, so returning here stops a label refresh
        // from writing back to vm and firing the observer again.
        if (announce) {
            return;
        }
        vm.selectedDateTime = LocalDateTime.of(vm.selectedDateTime.toLocalDate(), LocalTime.of(hour, vm.selectedDateTime.minute))
    }

    fun setMinuteText(minute: Int, announce: Boolean){
        // A minute of 60 is shown and stored as 0, since LocalTime.of accepts only minutes 0 to
        // 59.
        val minuteString = String.format(Locale.getDefault(), "%02d", if (minute == 60) 0 else minute)
        binding.radialPicker?.announceForAccessibility(minuteString)
        minuteView.text = minuteString
        minuteSpaceView.text = minuteString

        if (announce) {
            return;
        }
        vm.selectedDateTime = LocalDateTime.of(vm.selectedDateTime.toLocalDate(), LocalTime.of(vm.selectedDateTime.hour, if (minute == 60) 0 else minute))
    }

    /**
     * Injection runs before super.onAttach, so the fields it sets are in place before the fragment
     * continues its lifecycle.
     */
    override fun onAttach(context: Context) {
        AppInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog's title bar; requestFeature has to come before the window content is
        // set, which is why it runs right after the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_picker, container, false)
        binding.setViewModel(vm)
        // The argument is parsed as ISO local date-time text; a malformed string throws and the
        // dialog is not built.
        arguments?.getString("local_date_time")?.let {
            vm.selectedDateTime = LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }

        binding.calendarView.setOnDateChangedListener(DispatchingCallback(this, 9))
        // Selectable days run from today to today plus 30 days.
        binding.calendarView.state().edit().apply {
            setMinimumDate(CalendarDay.today())
            val day = LocalDate.now().plusDays(30)
            // CalendarDay.from is given monthValue minus one, so March (3) goes in as 2; the
            // subscription below uses the same shift.
            setMaximumDate(CalendarDay.from(day.year, day.monthValue - 1, day.dayOfMonth))
        }.commit()
        binding.calendarView.let { view ->
            ContextCompat.getDrawable(requireContext(), R.drawable.oval_red_stroke_background).also {
                view.addDecorator(DrawableDecorator(it!!))
            }
        }
        // Keeps the calendar's selected day in step with vm.selectedDateTime whenever that
        // property changes.
        disposables.add(vm.observe(BR.selectedDateTime).subscribe({
            binding.calendarView.setSelectedDate(vm.selectedDateTime.let { dateTime ->
                CalendarDay.from(dateTime.year, dateTime.monthValue - 1, dateTime.dayOfMonth)
            })
        }))

        hourPickerDescription   = resources.getString(R.string.hour_picker_description)
        minutePickerDescription = resources.getString(R.string.minute_picker_description)
        selectedColor           = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        unselectedColor         = ContextCompat.getColor(requireContext(), R.color.colorAccentHalfTransparent)
        // The header views are looked up by id inside the time header layout and cast to TextView.
        hourView                = binding.headerDivider.findViewById<View>(R.id.hours        ) as TextView
        hourSpaceView           = binding.headerDivider.findViewById<View>(R.id.hour_space   ) as TextView
        minuteSpaceView         = binding.headerDivider.findViewById<View>(R.id.minutes_space) as TextView
        minuteView              = binding.headerDivider.findViewById<View>(R.id.minutes      ) as TextView

        // The AM/PM label is hidden because the radial picker is initialized below with its
        // 24-hour flag set to true.
        binding.headerDivider.findViewById<TextView>(R.id.ampm_label).visibility = View.GONE

        val helper = HapticFeedbackController(activity)

        binding.radialPicker.setOnValueSelectedListener(this)
        // The dials start at the view model's current hour and minute, so the argument has to be
        // parsed before this call.
        binding.radialPicker.initialize(activity, helper, vm.selectedDateTime.hour, vm.selectedDateTime.minute, true)
        binding.calendarView.setWeekDayTextAppearance(R.style.CalendarDayTextApperance)

        // Restores the dial that was showing, as saved by onSaveInstanceState under
        // current_item_showing; without saved state the hour dial is used.
        var tabIndex = DEFAULT_SELECTION
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("current_item_showing")) {
                tabIndex = savedInstanceState.getInt("current_item_showing")
            }
        }
        animatePickerSwitch(tabIndex, false, true)

        binding.radialPicker.invalidate()

        // Each header label's click listener carries its dial index: 0 for hours, 1 for minutes.
        hourView   .setOnClickListener(PickerClickListener(this, helper, 0))
        minuteView .setOnClickListener(PickerClickListener(this, helper, 1))

        // Center the separator between the hour and minute labels
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        (binding.headerDivider.findViewById<View>(R.id.separator) as TextView).layoutParams = layoutParams

        activity?.apply {
            // Applies the picker dialog style to the radial picker, then recycles the TypedArray
            // as it requires.
            obtainStyledAttributes(R.style.BansPickersDialogs, com.codetroopers.betterpickers.R.styleable.BetterPickersDialogs)?.run {
                binding.radialPicker.setTheme(this)
                recycle()
            }
        }

        // Passing false stores the starting hour and minute in vm before the second subscription
        // below is added.
        setHourText(vm.selectedDateTime.hour, false)
        setMinuteText(vm.selectedDateTime.minute, false)
        // On each change, refreshes the header labels with announce set to true, so they do not
        // write back, and moves both dials to the new hour and minute.
        disposables.add(vm.observe(BR.selectedDateTime).subscribe({
            setHourText(vm.selectedDateTime.hour, true)
            setMinuteText(vm.selectedDateTime.minute, true)
            binding.radialPicker.setValueForItem(0, vm.selectedDateTime.hour)
            binding.radialPicker.setValueForItem(1, vm.selectedDateTime.minute)
        }))

        // Each tab title gets a pre-draw listener bound to this fragment; the lambda parameter
        // named binding is the tab's TextView, not the fragment binding.
        binding.timeTab.text.let { binding ->
            binding.viewTreeObserver.addOnPreDrawListener(LineCountPreDrawListener(binding, this))
        }
        binding.dateTab.text.let { binding ->
            binding.viewTreeObserver.addOnPreDrawListener(LineCountPreDrawListener(binding, this))
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves which dial is showing so that onCreateView can restore it after recreation.
        outState.putInt("current_item_showing", binding.radialPicker.currentItemShowing)
    }

    /**
     * Index 0 is the hour dial and 1 the minute dial; any other index is ignored.
     */
    override fun onValueSelected(pickerIndex: Int, newValue: Int, autoAdvance: Boolean) {
        when (pickerIndex) {
            0 -> {
                setHourText(newValue, false)
                // With auto-advance, picking an hour moves to the minute dial with an announced
                // switch and a delayed pulse; otherwise the dial's content description becomes the
                // hour description text followed by ': 9' for hour 9.
                if (autoAdvance) {
                    animatePickerSwitch(1, true, true)
                } else {
                    binding.radialPicker.contentDescription = "$hourPickerDescription: $newValue"
                }
            }
            1 -> {
                // Stores the minute and sets the dial's content description the same way; no
                // further dial follows the minutes.
                setMinuteText(newValue, false)
                binding.radialPicker.contentDescription = "$minutePickerDescription: $newValue"
            }
        }
    }
}
