/*
 * Abstract binding for a date and time picker screen with two tabs. It holds the confirm button,
 * the error text, the calendar, both tabs, the time header and the radial time picker, all set
 * through the constructor. A subclass supplies setViewModel() and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.datetime.DateTimePickerViewModel;

import com.codetroopers.betterpickers.radialtimepicker.StyleableRadialPickerLayout;
import com.fendelio.s.eltelio.common.time.TabView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class DateTimeTabsBinding extends ViewDataBinding {

    /**
     * Holds the model last given to setViewModel(); it is null until that call.
     */
    public DateTimePickerViewModel mViewModel;
    public final Button confirmButton;
    public final TextView errorText;
    public final MaterialCalendarView calendarView;
    public final TabView dateTab;
    public final LinearLayout contentLayout;
    public final TabView timeTab;
    public final FrameLayout tabContainer;
    public final View timeHeader;
    public final FrameLayout pickerContainer;
    public final StyleableRadialPickerLayout radialPicker;
    /** The time header under the name the picker screen and its binding read it by. */
    public final View headerDivider;

    /**
     * The guideline argument is not kept in any field. contentLayout and tabContainer are stored
     * as given and can be null.
     */
    public DateTimeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, TextView errorText, MaterialCalendarView calendarView, TabView dateTab, LinearLayout contentLayout, Guideline guideline, TabView timeTab, FrameLayout tabContainer, View timeHeader, FrameLayout pickerContainer, StyleableRadialPickerLayout radialPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.errorText = errorText;
        this.calendarView = calendarView;
        this.dateTab = dateTab;
        this.contentLayout = contentLayout;
        this.timeTab = timeTab;
        this.tabContainer = tabContainer;
        this.timeHeader = timeHeader;
        this.pickerContainer = pickerContainer;
        this.radialPicker = radialPicker;
        // Both fields point to the same view object, so a change made through either one shows on
        // the other.
        this.headerDivider = timeHeader;
    }

    public abstract void setViewModel(DateTimePickerViewModel viewModel);
}
