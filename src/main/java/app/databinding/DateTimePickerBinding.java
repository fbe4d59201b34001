package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.datetime.DateTimePickerViewModel;
import app.functions.ViewUtils;

import com.codetroopers.betterpickers.radialtimepicker.StyleableRadialPickerLayout;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.common.time.TabView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Binds a picker with date and time tabs. The date tab shows the calendar and error text, the time
 * tab shows the header divider and radial picker, and the confirm button hands the selected
 * date-time to the view model's callback.
 */
public class DateTimePickerBinding extends DateTimeTabsBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_header, 8);
    }

    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener hourClickListener;
    public final View.OnClickListener dateClickListener;

    /**
     * Dirty bits are 0x1 view model replaced or changed as a whole, 0x2 field 20, 0x4 field 76 and
     * 0x8 full rebind.
     */
    public long dirtyFlags = -1L;
    public DateTimePickerViewModel viewModel;
    public DateTimePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DateTimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the view model itself, registered in setViewModel.
        super(bindingComponent, root, 1,
            (Button) bindings[5],
            (TextView) bindings[4],
            (MaterialCalendarView) bindings[7],
            (TabView) bindings[1],
            (LinearLayout) bindings[0],
            null,
            (TabView) bindings[2],
            (FrameLayout) bindings[3],
            (View) bindings[8],
            null,
            (StyleableRadialPickerLayout) bindings[6]
        );
        this.confirmButton.setTag(null);
        this.errorText.setTag(null);
        this.calendarView.setTag(null);
        this.dateTab.setTag(null);
        this.contentLayout.setTag(null);
        this.timeTab.setTag(null);
        this.tabContainer.setTag(null);
        this.radialPicker.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Indices 1 to 3 select the branch in onClick.
        this.closeClickListener = new ClickHandler(this, 3);
        this.dateClickListener = new ClickHandler(this, 1);
        this.hourClickListener = new ClickHandler(this, 2);
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DateTimePickerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DateTimePickerViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model as changed; the other ids each set one property
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.datePickerVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectedDateText) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DateTimePickerViewModel ViewModel) {
        // Registers the observable view model in slot 0, so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackViewIndex, android.view.View component) {
        // Every branch does nothing while the view model is null.
        switch(_internalCallbackViewIndex) {
            case 1: {
                DateTimePickerViewModel viewModel = this.viewModel;
                boolean viewModelNonNull1 = ((viewModel != null ? 1 : 0) != 0);
                if (viewModelNonNull1) {
                    viewModel.setDatePickerVisible(true);
                }
                break;
            }
            case 2: {
                DateTimePickerViewModel viewModel = this.viewModel;
                boolean viewModelNonNull2 = ((viewModel != null ? 1 : 0) != 0);
                if (viewModelNonNull2) {
                    viewModel.setDatePickerVisible(false);
                }
                break;
            }
            // Confirm passes getSelectedDateTime() to the view model's callback.
            case 3: {
                DateTimePickerViewModel viewModel = this.viewModel;
                boolean viewModelNonNull3 = ((viewModel != null ? 1 : 0) != 0);
                if (viewModelNonNull3) {
                    viewModel.callback.onDateTimeSelected(viewModel.getSelectedDateTime());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ViewModelDatePickerVisibleTimeTabView = false;
        boolean ViewModelDatePickerVisible = false;
        String ViewModelFormattedDate = null;
        DateTimePickerViewModel viewModel = this.viewModel;

        // 0xb is 0x8|0x2|0x1 and 0xd is 0x8|0x4|0x1. So field 20 refreshes only the tab state, and
        // field 76 refreshes only the formatted date.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.datePickerVisible
                        ViewModelDatePickerVisible = viewModel.getDatePickerVisible();
                    }

                    // read !viewModel.datePickerVisible
                    ViewModelDatePickerVisibleTimeTabView = (ViewModelDatePickerVisible == false);
                }

                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.formattedDate
                            ViewModelFormattedDate = viewModel.getFormattedDate();
                        }
                }
        }
        // Listeners, icons and titles never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmButton.setOnClickListener(closeClickListener);
            this.dateTab.setOnClickListener(dateClickListener);
            this.dateTab.setIcon(R.drawable.ic_calendar);
            this.dateTab.setTitle(R.string.date);
            this.timeTab.setOnClickListener(hourClickListener);
            this.timeTab.setIcon(R.drawable.ic_access_time_black);
            this.timeTab.setTitle(R.string.hour);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.errorText, ViewModelFormattedDate);
        }
        // The two tabs always take opposite states, so exactly one of the calendar and the radial
        // picker is visible.
        if ((dirtyFlags & 0xbL) != 0) {
            this.errorText.setVisibility(ViewUtils.toVisibility(ViewModelDatePickerVisible));
            this.calendarView.setVisibility(ViewUtils.toVisibility(ViewModelDatePickerVisible));
            this.dateTab.setTabChosen(ViewModelDatePickerVisible);
            this.timeTab.setTabChosen(ViewModelDatePickerVisibleTimeTabView);
            this.headerDivider.setVisibility(ViewUtils.toVisibility(ViewModelDatePickerVisibleTimeTabView));
            this.radialPicker.setVisibility(ViewUtils.toVisibility(ViewModelDatePickerVisibleTimeTabView));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because the full rebind covers any bits set earlier.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
