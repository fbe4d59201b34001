package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.calendar.CalendarViewModel;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Base binding for the calendar screen. Subclasses map the views and implement setViewModel; this
 * class keeps the view references, the included toolbar binding and the current view model.
 */
public abstract class CalendarViewBinding extends ViewDataBinding {

    public final MaterialCalendarView calendarView;
    public final Button okButton;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Button cancelButton;
    public final RadioButton firstRadio;
    public final RadioGroup radioGroup;
    public final Button prevButton;
    public final Button nextButton;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final ToolbarBinding toolbar;

    public CalendarViewModel viewModel;

    public CalendarViewBinding(Object bindingComponent, View root, int localFieldCount, TextView appCompatTextView2, MaterialCalendarView calendarView, Button okButton, ConstraintLayout rootLayout, TextView titleView, Button cancelButton, RadioButton firstRadio, Guideline guideline, RadioGroup radioGroup, Button prevButton, Button nextButton, RadioButton secondRadio, RadioButton thirdRadio, ToolbarBinding toolbar) {
        // localFieldCount sets how many observable slots a subclass may register with
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.okButton = okButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.firstRadio = firstRadio;
        this.radioGroup = radioGroup;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(CalendarViewModel viewModel);

}
