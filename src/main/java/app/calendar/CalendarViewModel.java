/*
 * Holds the day range picked on a calendar screen as a list of CalendarDay values and exposes it
 * to data binding. Each preset method checks isDaysRangeAllowed. If allowed, it sends a range
 * starting today to the navigator; if not, it redraws the view and shows the premium dialog.
 * setDays and restoreState refill the list and call refreshSelection, which redraws the view,
 * updates the three preset flags and notifies the date properties. The list is saved as a start
 * date plus last index and rebuilt by buildDays, and onStart sends the stored range to the
 * navigator again.
 */
package app.calendar;

import com.fendelio.s.eltelio.BR;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.fendelio.s.eltelio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import core.LiveState;
import navigator.CalendarNavigator;
import app.premium.PremiumState;
import app.user.UserManager;
import analytics.AnalyticsLogger;
import views.CalendarView;

public class CalendarViewModel extends BaseObservable implements LiveState {

    /**
     * Set once at construction; getStartDate and getEndDate return its time when no day is
     * selected.
     */
    public final Calendar calendar;
    public final UserManager subscription;
    public final PremiumState featureConfig;
    /**
     * Index 0 is read as the range start and the last index as its end; the same list object is
     * refilled in place, never replaced.
     */
    public final List<CalendarDay> selectedDays;
    public final CalendarNavigator navigator;
    public final CalendarView view;

    /**
     * Backing flags for the bound properties sevenDaysChecked, fourteenDaysChecked and
     * thirtyDaysChecked, which refreshSelection keeps in step with the list.
     */
    public boolean sevenDaysSelected;
    public boolean fourteenDaysSelected;
    public boolean thirtyDaysSelected;


    public CalendarViewModel(CalendarView view,
                      CalendarNavigator navigator,
                      UserManager subscription,
                      PremiumState featureConfig,
                      CalendarState state) {
        this.view = view;
        this.calendar = Calendar.getInstance();
        this.navigator = navigator;
        this.subscription = subscription;
        this.featureConfig = featureConfig;
        // state must be non-null because buildDays reads its start date; the initial list holds
        // state.lastIndex + 1 days.
        this.selectedDays = buildDays(state);
    }

    public void selectSevenDays() {
        // When the limit forbids the range, refreshSelection brings the view and flags back in
        // line with the current list before the premium dialog opens, and nothing is sent to the
        // navigator.
        if (!isDaysRangeAllowed(7)) {
            refreshSelection();
            showFeatureUnavailable();
            return;
        }

        selectDaysFromToday(7);
        AnalyticsLogger.logEvent("days_range_7", new LinkedHashMap<>(), null);
    }

    public void selectFourteenDays() {
        if (!isDaysRangeAllowed(14)) {
            refreshSelection();
            showFeatureUnavailable();
            return;
        }

        selectDaysFromToday(14);
        AnalyticsLogger.logEvent("days_range_14", new LinkedHashMap<>(), null);
    }

    public void selectThirtyDays() {
        if (!isDaysRangeAllowed(30)) {
            refreshSelection();
            showFeatureUnavailable();
            return;
        }

        selectDaysFromToday(30);
        AnalyticsLogger.logEvent("days_range_30", new LinkedHashMap<>(), null);
    }

    /**
     * @param size duration of the selection (--> last date): e.g. 1 will select the same day only
     */
    public final void selectDaysFromToday(int size) {
        // The range is inclusive: size 7 adds 6 days to today, so today and the next six days are
        // sent. The list itself is not changed here; only the navigator receives the range.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, size - 1);
        navigator.onRangeSelected(CalendarDay.today(), CalendarDay.from(end));
    }

    public void setSevenDaysSelected(boolean sevenDaysSelected) {
        // Equal values return early, so the binding gets no redundant change notification.
        if (this.sevenDaysSelected == sevenDaysSelected)
            return;
        this.sevenDaysSelected = sevenDaysSelected;
        notifyPropertyChanged(BR.sevenDaysChecked);
    }

    public void setThirtyDaysSelected(boolean thirtyDaysSelected) {
        if (this.thirtyDaysSelected == thirtyDaysSelected)
            return;
        this.thirtyDaysSelected = thirtyDaysSelected;
        notifyPropertyChanged(BR.thirtyDaysChecked);
    }

    public void setFourteenDaysSelected(boolean fourteenDaysSelected) {
        if (this.fourteenDaysSelected == fourteenDaysSelected)
            return;
        this.fourteenDaysSelected = fourteenDaysSelected;
        notifyPropertyChanged(BR.fourteenDaysChecked);
    }

    /**
     * Copies days into the existing list and redraws. An empty list clears the selection, and the
     * preset flags keep their old values.
     */
    public void setDays(List<CalendarDay> days) {
        this.selectedDays.clear();
        this.selectedDays.addAll(days);
        refreshSelection();
    }

    @Override
    public void onStart() {
        // With no days nothing is sent; otherwise the first and last day go to the navigator as
        // the range.
        if (!selectedDays.isEmpty()) {
            navigator.onRangeSelected(selectedDays.get(0), selectedDays.get(selectedDays.size() - 1));
        }
    }

    @Override
    public void onStop() {
        // Unused
    }


    @Override
    public Parcelable saveState() {
        // An empty selection saves as null. Otherwise only the first date and size minus one are
        // kept: 14 days save as lastIndex 13, and buildDays rebuilds 14 consecutive days.
        CalendarState state = null;
        if (!selectedDays.isEmpty()) {
            Date startDate = selectedDays.get(0).getDate();
            state = new CalendarState(startDate, selectedDays.size() - 1);
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable parcelable) {
        // The parcelable must be a CalendarState; the rebuilt days replace the list contents in
        // place before redrawing.
        List<CalendarDay> days = buildDays((CalendarState) parcelable);
        selectedDays.clear();
        selectedDays.addAll(days);
        refreshSelection();
    }

    /**
     * Steps one calendar day at a time from startDate for indices 0 through lastIndex inclusive,
     * so lastIndex 6 yields seven days and a negative lastIndex yields an empty list.
     */
    public final List<CalendarDay> buildDays(CalendarState state) {
        List<CalendarDay> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(state.startDate.getTime());
        for (int i = 0; i <= state.lastIndex; i++) {
            CalendarDay day = CalendarDay.from(calendar);
            list.add(day);
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    public Date getStartDate() {
        // With nothing selected, this falls back to the calendar field's time; getEndDate does the
        // same.
        return selectedDays.isEmpty() ? calendar.getTime() : selectedDays.get(0).getDate();
    }

    public Date getEndDate() {
        return selectedDays.isEmpty() ? calendar.getTime() : selectedDays.get(selectedDays.size() - 1).getDate();
    }

    public boolean hasDays() {
        return selectedDays.size() >= 1;
    }

    /**
     * With in-app premium enabled, premium users get any length and others are capped by the
     * max_days_calendar_freemium preference, default 14. Otherwise access-token holders get any
     * length and others are capped at 14. For example, 30 days without a token gives false and 14
     * gives true.
     */
    public final boolean isDaysRangeAllowed(int daysCount) {
        if (featureConfig.isPremiumInAppEnabled()) {
            return featureConfig.isPremium() || daysCount <= featureConfig.getSettings().getPrefs().getInt("max_days_calendar_freemium", 14);
        }
        return subscription.hasAccessToken() || daysCount <= 14;
    }

    public final void refreshSelection() {
        CalendarView view = this.view;
        List<CalendarDay> selectedDays = this.selectedDays;
        // The view is reset first, and a selection of a single day is not passed to showDays.
        view.resetView();
        if (selectedDays.size() > 1) {
            view.showDays(selectedDays);
        }
        // Preset flags are set only for ranges starting today, by exact count: 14 days sets only
        // the fourteen flag, and 10 days clears all three. Any other start makes the navigator
        // clear its filter selection instead and leaves the flags as they were.
        if (!selectedDays.isEmpty() && selectedDays.get(0).equals(CalendarDay.today())) {
            int count = selectedDays.size();
            setSevenDaysSelected(count == 7);
            setFourteenDaysSelected(count == 14);
            setThirtyDaysSelected(count == 30);
        } else {
            navigator.clearFilterSelection();
        }

        // data binding field ids of the other bound properties
        notifyPropertyChanged(BR.dateFrom);
        notifyPropertyChanged(BR.dateTo);
        notifyPropertyChanged(BR.dateFromVisibility);
        notifyPropertyChanged(BR.dateToVisibility);
    }

    public void onConfirm() {
        // Confirming an empty selection shows a message and returns no result.
        if (selectedDays.isEmpty()) {
            navigator.showMessage(R.string.none_date_selected);
            return;
        }

        navigator.returnResult();
    }

    public final void showFeatureUnavailable() {
        // Every blocked preset shows this same message, including the 7- and 14-day ones.
        navigator.showPremiumDialog(R.string.calendar_30_feature_unavailable_message);
    }
}
