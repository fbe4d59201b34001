/*
 * Hosts a range-selecting calendar screen and hands the chosen range back to its caller. onCreate
 * binds the layout to the injected CalendarViewModel and then sets up the calendar view. The
 * view's range and date events reach the activity through CalendarSelectionListener, and its
 * decorators draw from the view model's state. The CalendarNavigator overrides are the activity's
 * side of that exchange: they reselect ranges, redraw, show messages or dialogs, and finally put
 * the view model's start date and day count into the result Intent before finishing.
 */
package com.fendelio.s.eltelio.calendar.view

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import core.LiveState
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.calendar.CalendarState
import app.calendar.CalendarViewModel
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import app.databinding.CalendarViewBinding
import app.dialog.ConfirmationDialogFragment
import app.functions.ViewUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.ceil
import navigator.ActivityAction
import navigator.CalendarNavigator
import navigator.CalendarSelectionListener

class CalendarActivity : BaseActivity(), CalendarNavigator {
    @Inject
    lateinit var calendarViewModel: CalendarViewModel

    private lateinit var binding: CalendarViewBinding

    /**
     * Lazy so the list is first built after injection has set calendarViewModel; building it
     * earlier would read an uninitialized lateinit.
     */
    private val activityDelegates by lazy {
        listOf(
            ViewModelCallbacks(calendarViewModel as LiveState<Parcelable>),
            HomeNavigationCallbacks()
        )
    }

    override val callbacks get() = activityDelegates

    fun initCalendar() {
        val calendar = Calendar.getInstance()
        // getTime returns a new Date, so the later adds on the same calendar leave minDate at one
        // month before now.
        val minDate: Date = calendar.run {
            add(Calendar.MONTH, -1)
            time
        }

        // Built on the same calendar, so it counts on from minDate
        val maxDate: Date = calendar.run {
            // On 15 March, minDate is 15 February. With in-app premium on, the month add returns
            // to 15 March and a non-premium user gets 30 more days, up to 14 April. With it off,
            // the window ends 15 June.
            if (premiumManager.isPremiumInAppEnabled) {
                add(Calendar.MONTH, 1)
                if (premiumManager.isPremium) {
                    // Premium users get a day count from a stored preference, or 30 when it is
                    // unset.
                    add(Calendar.DAY_OF_MONTH, premiumManager.settings.preferences.getInt("max_days_calendar_end_range_premium", 30))
                } else {
                    add(Calendar.DAY_OF_MONTH, 30)
                }
            } else {
                add(Calendar.MONTH, 4)
            }
            time
        }

        binding.calendarView.state()
                .edit()
                .setMinimumDate(minDate)
                .setMaximumDate(maxDate)
                .commit()

        binding.calendarView.setHeaderTextAppearance(R.style.CalendarTextAppearance)

        binding.calendarView.addDecorators(
                calendarViewModel.view.todayDecorator,
                calendarViewModel.view.selectedDecorator,
                calendarViewModel.view.disabledDecorator,
                calendarViewModel.view.rangeDecorator
        )

        binding.calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE)
        // Range events and single-date events each get their own listener built on this activity.
        binding.calendarView.setOnRangeSelectedListener(CalendarSelectionListener(this))
        binding.calendarView.setOnDateChangedListener(CalendarSelectionListener(this))
    }

    override fun showMessage(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun onRangeSelected(from: CalendarDay, to: CalendarDay) {
        // The selection is posted to the view's queue, so it runs after the current callback
        // returns; the displayed month moves to from at once.
        binding.calendarView.post { binding.calendarView.selectRange(from, to) }
        binding.calendarView.currentDate = from
    }

    override fun showPremiumDialog(@StringRes messageRes: Int) {
        // With in-app premium on, messageRes goes unused.
        if (premiumManager.isPremiumInAppEnabled) {
            PremiumRequiredDialogFragment.newInstance(premiumManager)
                    .show(getSupportFragmentManager(), ActivityAction(this))
        } else {
            ConfirmationDialogFragment.newInstance(messageRes)
                    .show(getSupportFragmentManager())
        }
    }

    override fun returnResult() {
        // startDate must already be set; a null here throws.
        val startDate = calendarViewModel.startDate!!
        val selectedDays = calendarViewModel.selectedDays
        val days = selectedDays.size

        // The second argument is the day count minus one, so a single selected day gives 0.
        val calendarState = CalendarState(startDate, days - 1)

        val params = mutableMapOf<String, String>()

        val startDateResponse = ViewUtils.convertDateToString(startDate)
        params["date"] = startDateResponse

        val currDay = Date()
        val diff: Long = startDate.time - currDay.time
        // Milliseconds become days, rounded up: a start 36 hours away gives 1.5 and so 2, and a
        // start a few hours before now gives a small negative value that rounds up to 0.
        val daysFromNow: Long = ceil(diff.toDouble() / 1000 / 60 / 60 / 24).toLong()
        params["days_from_now"] = daysFromNow.toString()

        params["selected_days"] = selectedDays.size.toString()

        Analytics.track(AnalyticsEvent("search_bans", params, null))

        val data = Intent()
        data.putExtra("CALENDAR_DATA", calendarState)
        setResult(Activity.RESULT_OK, data)

        finish()
    }

    override fun clearSelectedDays() {
        // Only asks the decorators to re-evaluate each day; nothing is cleared on the view itself.
        binding.calendarView.invalidateDecorators()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initCalendar, which reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar)
        binding.setViewModel(calendarViewModel)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        initCalendar()
        binding.executePendingBindings()
    }

    override fun clearFilterSelection() {
        binding.radioGroup.clearCheck()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
