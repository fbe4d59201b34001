/*
 * Binds the date and time picker tabs to a DateTimePickerViewModel. The model's datePickerVisible
 * property chooses between the calendar side and the time side: the tabs, the calendar, the error
 * text, the picker container and the radial picker all follow it. selectedDateText refreshes the
 * text of the error view. Clicks on the two tabs and the confirm button go through ClickHandler
 * instances into onClick(), which changes the model or hands the selected date and time to the
 * model's callback.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import app.datetime.DateTimePickerViewModel;
import app.functions.ViewUtils;

import com.codetroopers.betterpickers.radialtimepicker.StyleableRadialPickerLayout;
import com.fendelio.s.eltelio.common.time.TabView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Dirty bits: 0x1 means the view model was replaced or its field 0 changed, 0x2 is field 20, 0x4
 * is field 76, and 0x8 is set only by invalidateAll(). Click ids 1, 2 and 3 belong to the date tab, time tab
 * and confirm button.
 */
public class DateTimeTabsBindingImpl extends DateTimeTabsBinding implements ClickHandler.ClickCallback {

    /**
     * Maps the two layout ids that are not reached through binding tags to slots 8 and 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.time_header, 8);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.guideline, 9);
    }

    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    /**
     * Uses 10 slots: the root in slot 0, the seven tagged views in slots 1 to 7, and the time
     * header and guideline in slots 8 and 9.
     */
    public DateTimeTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DateTimeTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for contentLayout and tabContainer, so in this binding those fields stay
        // null.
        super(bindingComponent, root, 1, (Button) bindings[7], (TextView) bindings[4], (MaterialCalendarView) bindings[6], (TabView) bindings[1], null, (Guideline) bindings[9], (TabView) bindings[2], null, (View) bindings[8], (FrameLayout) bindings[3], (StyleableRadialPickerLayout) bindings[5]);
        this.confirmButton.setTag(null);
        this.errorText.setTag(null);
        this.calendarView.setTag(null);
        this.dateTab.setTag(null);
        this.timeTab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pickerContainer.setTag(null);
        this.radialPicker.setTag(null);
        // Tags the root with this binding so the binding can be found again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are attached in executeBindings() only under bit 0x8, so these three instances serve for
        // the binding's whole life.
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // Must come after the callbacks are created, because the pass it triggers attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(DateTimePickerViewModel ViewModel) {
        // Watches the new model as local field 0 and sets 0x1, which matches both property masks,
        // so both visibility and text are refreshed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        DateTimePickerViewModel ViewModel = (DateTimePickerViewModel) object;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (fieldId == BR.datePickerVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (fieldId == BR.selectedDateText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 3: {
                DateTimePickerViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The confirm button passes the model's current selected date and time to its
                    // callback.
                    viewModel.callback.onDateTimeSelected(viewModel.getSelectedDateTime());
                }
                break;
            }
            case 2: {
                DateTimePickerViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Choosing the time tab hides the date picker, which in executeBindings()
                    // selects the time side.
                    viewModel.setDatePickerVisible(false);
                }
                break;
            }
            case 1: {
                DateTimePickerViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setDatePickerVisible(true);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DateTimePickerViewModel viewModel = mViewModel;
        String formattedDate = null;
        // Starts as false, so a null model reads as "date picker hidden", and the time side is
        // then chosen.
        boolean viewModelDatePickerVisible = false;
        boolean timePickerVisible;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xb is 0x1, 0x2 and 0x8. For example, a datePickerVisible change sets 0x2; if the
            // model then reports true, timePickerVisible becomes false.
            if ((dirtyFlags & 0xbL) != 0L) {
                if (viewModel != null) {
                    viewModelDatePickerVisible = viewModel.getDatePickerVisible();
                }
                timePickerVisible = !viewModelDatePickerVisible;
            } else {
                timePickerVisible = false;
            }
            // 0xd is 0x1, 0x4 and 0x8. A selectedDateText change sets 0x4, so only the text is
            // read, while visibility and tabs are left as they are.
            if ((dirtyFlags & 0xdL) != 0L && viewModel != null) {
                formattedDate = viewModel.getFormattedDate();
            }
        } else {
            timePickerVisible = false;
        }
        // bit 0x8 is only set by a full invalidation: one-time listener and tab setup
        if ((dirtyFlags & 0x8L) != 0L) {
            this.confirmButton.setOnClickListener(this.mCallback3);
            this.dateTab.setOnClickListener(this.mCallback1);
            this.dateTab.setIcon(com.fendelio.s.eltelio.R.drawable.ic_calendar);
            this.dateTab.setTitle(com.fendelio.s.eltelio.R.string.date);
            this.timeTab.setOnClickListener(this.mCallback2);
            this.timeTab.setIcon(com.fendelio.s.eltelio.R.drawable.ic_access_time_black);
            this.timeTab.setTitle(com.fendelio.s.eltelio.R.string.hour);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // The error text and the calendar follow datePickerVisible, while the picker container
            // and the radial picker follow its negation. Exactly one tab is marked chosen.
            this.errorText.setVisibility(ViewUtils.toVisibility(viewModelDatePickerVisible));
            this.calendarView.setVisibility(ViewUtils.toVisibility(viewModelDatePickerVisible));
            this.dateTab.setTabChosen(viewModelDatePickerVisible);
            this.timeTab.setTabChosen(timePickerVisible);
            this.pickerContainer.setVisibility(ViewUtils.toVisibility(timePickerVisible));
            this.radialPicker.setVisibility(ViewUtils.toVisibility(timePickerVisible));
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Puts the model's formatted date into the error text view; with no model the value
            // passed is null.
            TextViewBindingAdapter.setText(this.errorText, formattedDate);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks, so invalidateAll() also refreshes tabs, visibility and text.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
