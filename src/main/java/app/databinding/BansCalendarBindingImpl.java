/*
 * Binds a day-range calendar screen to a CalendarViewModel, with an included toolbar bound
 * alongside. Three radio buttons pick 7, 14 or 30 days, okButton and cancelButton show the
 * formatted start and end dates, and nextButton calls onConfirm. Model property changes arrive
 * through onFieldChange and set bits in dirtyFlags, as do setViewModel and invalidateAll.
 * executeBindings later reads and clears those bits under the object's lock and updates only the
 * views whose masks match. Clicks reach onClick through ClickHandler objects with numeric ids, and
 * checked-state changes flow back into the model through three InverseBindingListeners.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.calendar.CalendarViewModel;
import app.functions.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import com.fendelio.s.eltelio.R;
import adapters.BindingAdapters;

import java.util.Date;

public class BansCalendarBindingImpl extends CalendarViewBinding implements ClickHandler.ClickCallback {

    /**
     * Slot 0, the root, includes simple_toolbar, and that binding lands in slot 9 of the array
     * mapBindings returns.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 10, 11 and 12, after slots 0 to 9.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Each listener is a ClickHandler with a fixed id, and onClick maps ids 1 to 4 to seven days,
     * fourteen days, thirty days and confirm. This one has id 2 and is set on firstRadio, so it
     * selects fourteen days.
     */
    public final View.OnClickListener mCallback9;

    /**
     * Id 3, set on thirdRadio: selects thirty days.
     */
    public final View.OnClickListener mCallback10;

    /**
     * Id 4, set on nextButton: calls onConfirm.
     */
    public final View.OnClickListener mCallback11;

    /**
     * Id 1, set on secondRadio: selects seven days.
     */
    public final View.OnClickListener mCallback12;

    /**
     * Runs when firstRadio's checked state changes and stores it as the fourteen-day choice; with
     * no model bound the value is dropped.
     */
    public InverseBindingListener firstToggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean selected = firstRadio.isChecked();
            CalendarViewModel viewModel = BansCalendarBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                viewModel.setFourteenDaysSelected(selected);
            }
        }
    };

    /**
     * Same write-back for secondRadio, stored as the seven-day choice.
     */
    public InverseBindingListener secondToggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean selected = secondRadio.isChecked();
            CalendarViewModel viewModel = BansCalendarBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                viewModel.setSevenDaysSelected(selected);
            }
        }
    };

    /**
     * Same for thirdRadio, stored as the thirty-day choice.
     */
    public InverseBindingListener thirdToggleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean selected = thirdRadio.isChecked();
            CalendarViewModel viewModel = BansCalendarBindingImpl.this.viewModel;
            if ((viewModel) != (null)) {
                viewModel.setThirtyDaysSelected(selected);
            }
        }
    };

    /**
     * 0x1 means the model was replaced or changed as a whole and 0x2 the toolbar. 0x4 and 0x8 are
     * the date visibilities, 0x10 and 0x20 dateTo and dateFrom. 0x40 to 0x800 are checked and
     * available for 7, 14 and 30 days, and 0x1000 is a full pass. It starts at -1 until the
     * constructor's invalidateAll replaces it; higher bits exist only in executeBindings' local
     * copy.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            0,
            new String[] {"simple_toolbar"},
            new int[] {9},
            new int[] {R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bans_period_label, 10);
        sViewsWithIds.put(R.id.radio_group, 11);
        sViewsWithIds.put(R.id.calendar, 12);
    }

    public BansCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BansCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked, matching onFieldChange: 0 for the view model and 1 for the
        // toolbar. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , null
            , (android.widget.RadioGroup) bindings[11]
            , null
            , (android.widget.Button) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (app.databinding.ToolbarBinding) bindings[9]
            );
        this.okButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.firstRadio.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.nextButton.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        // Registering the included toolbar as a contained binding routes its rebind requests
        // through this binding.
        ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Stores this binding on the root under the library's dataBinding tag id so it can be
        // found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback10 = new ClickHandler(this, 3);
        this.mCallback11 = new ClickHandler(this, 4);
        this.mCallback12 = new ClickHandler(this, 1);
        this.mCallback9 = new ClickHandler(this, 2);
        // This runs last, so every listener field is set before the first pass is requested.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((CalendarViewModel) object, fieldId);
        case 1 :
            return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CalendarViewModel ViewModel, int fieldId) {
        // BR._all sets only 0x1; since 0x1 is in every per-property mask, every model value is
        // re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateToVisibility) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dateFromVisibility) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dateTo) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateFrom) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sevenDaysChecked) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sevenDaysFeatureAvailable) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fourteenDaysChecked) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fourteenDaysFeatureAvailable) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.thirtyDaysChecked) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.thirtyDaysFeatureAvailable) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside the 0x1ffd mask, so it only keeps hasPendingBindings true;
     * executeBindings runs the toolbar's bindings on every pass anyway.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CalendarViewModel viewModel) {
        // The model observer moves to the new model before it is stored, so the replaced model no
        // longer sets bits here.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that vm changed; requestRebind schedules executeBindings
        // rather than running it now.
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the ClickHandler, and each case does nothing when no model
        // is bound.
        switch(sourceId) {
            case 1: {
                CalendarViewModel ViewModel = viewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.selectSevenDays();
                }
                break;
            }
            case 2: {
                CalendarViewModel ViewModel = viewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.selectFourteenDays();
                }
                break;
            }
            case 3: {
                CalendarViewModel ViewModel = viewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.selectThirtyDays();
                }
                break;
            }
            case 4: {
                CalendarViewModel ViewModel = viewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The read-and-clear happens under the lock, so a change arriving while this method runs
        // sets bits again and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarViewModel viewModel = this.viewModel;
        Date viewModelEndDate = null;
        ColorStateList fourteenDaysColor = null;
        Date viewModelStartDate = null;
        boolean viewModelHasSeveralDays = false;
        boolean viewModelSevenDaysSelected = false;
        ColorStateList sevenDaysColor = null;
        boolean viewModelFourteenDaysSelected = false;
        ColorStateList thirtyDaysColor = null;
        boolean viewModelThirtyDaysSelected = false;
        int endDateVisibility = 0;
        int startDateVisibility = 0;
        boolean viewModelHasDays = false;

        // 0x1ffd covers every model bit plus 0x1000 and leaves out only the toolbar bit 0x2, so a
        // toolbar-only pass skips all model reads.
        if ((dirtyFlags & 0x1ffdL) != 0) {

            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    viewModelEndDate = viewModel.getEndDate();
                }
            }

            // The fourteen-day radio gets the clickable colour when a 14-day range is allowed,
            // otherwise the unavailable colour. With no model bound the range counts as not
            // allowed.
            if ((dirtyFlags & 0x1201L) != 0) {
                boolean viewModelIsDaysRangeAllowed14 = false;
                if (viewModel != null) {
                    viewModelIsDaysRangeAllowed14 = viewModel.isDaysRangeAllowed(14);
                }
                if (viewModelIsDaysRangeAllowed14) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
                fourteenDaysColor = viewModelIsDaysRangeAllowed14 ? AppCompatResources.getColorStateList(this.firstRadio.getContext(), R.color.clickable_text_color) : AppCompatResources.getColorStateList(this.firstRadio.getContext(), R.color.unavailable_clickable_text_color);
            }

            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    viewModelStartDate = viewModel.getStartDate();
                }
            }

            // Several days means selectedDays holds more than one entry; two entries give true.
            // The end date then stays at 0 (VISIBLE); with zero or one entry, or no model, it
            // becomes INVISIBLE.
            if ((dirtyFlags & 0x100dL) != 0) {
                if (viewModel != null) {
                    viewModelHasSeveralDays = viewModel.selectedDays.size() > 1;
                }
                if (viewModelHasSeveralDays) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (viewModelHasSeveralDays) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1005L) != 0 && !viewModelHasSeveralDays) {
                    endDateVisibility = View.INVISIBLE;
                }
            }

            // The start date shows only when hasDays() is true; otherwise it is INVISIBLE and
            // still takes up its layout space.
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    viewModelHasDays = viewModel.hasDays();
                }
                if (viewModelHasDays) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                startDateVisibility = viewModelHasDays ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x1041L) != 0) {
                if (viewModel != null) {
                    viewModelSevenDaysSelected = viewModel.sevenDaysSelected;
                }
            }

            // Same colour choice for the seven-day radio, using a 7-day range.
            if ((dirtyFlags & 0x1081L) != 0) {
                boolean viewModelIsDaysRangeAllowed7 = false;
                if (viewModel != null) {
                    viewModelIsDaysRangeAllowed7 = viewModel.isDaysRangeAllowed(7);
                }
                if (viewModelIsDaysRangeAllowed7) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
                sevenDaysColor = viewModelIsDaysRangeAllowed7 ? AppCompatResources.getColorStateList(this.secondRadio.getContext(), R.color.clickable_text_color) : AppCompatResources.getColorStateList(this.secondRadio.getContext(), R.color.unavailable_clickable_text_color);
            }

            if ((dirtyFlags & 0x1101L) != 0) {
                if (viewModel != null) {
                    viewModelFourteenDaysSelected = viewModel.fourteenDaysSelected;
                }
            }

            // Same colour choice for the thirty-day radio, using a 30-day range.
            if ((dirtyFlags & 0x1801L) != 0) {
                boolean viewModelIsDaysRangeAllowed30 = false;
                if (viewModel != null) {
                    viewModelIsDaysRangeAllowed30 = viewModel.isDaysRangeAllowed(30);
                }
                if (viewModelIsDaysRangeAllowed30) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
                thirtyDaysColor = viewModelIsDaysRangeAllowed30 ? AppCompatResources.getColorStateList(this.thirdRadio.getContext(), R.color.clickable_text_color) : AppCompatResources.getColorStateList(this.thirdRadio.getContext(), R.color.unavailable_clickable_text_color);
            }

            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    viewModelThirtyDaysSelected = viewModel.thirtyDaysSelected;
                }
            }
        }

        // With at most one selected day, whether any day is selected is read separately
        if ((dirtyFlags & 0x8000L) != 0) {
            // Bit 0x8000 is set above only when the several-days check ran and found at most one
            // day. Reading hasDays here covers passes where 0x1009 was clean, for example when
            // only dateToVisibility (0x4) changed.
            if (viewModel != null) {
                viewModelHasDays = viewModel.hasDays();
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModelHasDays) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        int datesLabelVisibility = 0;
        // Several days force hasDays to true, so the label is VISIBLE; otherwise it follows
        // hasDays(). Example: with one selected day and only 0x4 dirty, hasSeveralDays is false,
        // hasDays() was read above, and the label shows only if it returned true.
        if ((dirtyFlags & 0x100dL) != 0) {
            if (viewModelHasSeveralDays) {
                viewModelHasDays = true;
            }
            if (viewModelHasDays) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
            datesLabelVisibility = viewModelHasDays ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // okButton shows the start date and cancelButton the end date, both formatted by
            // ViewUtils.formatDate.
            TextViewBindingAdapter.setText(this.okButton, ViewUtils.formatDate(viewModelStartDate));
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.okButton.setVisibility(startDateVisibility);
        }
        // This block runs only on a full pass, so drawables, click listeners and inverse listeners
        // are attached once rather than on every model change.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setTintedDrawables(this.okButton, R.drawable.ic_calendar, 0, 0);
            BindingAdapters.setTintedDrawables(this.cancelButton, R.drawable.ic_calendar, 0, 0);
            this.firstRadio.setOnClickListener(this.mCallback9);
            CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, firstToggleListener);
            this.nextButton.setOnClickListener(this.mCallback11);
            this.secondRadio.setOnClickListener(this.mCallback12);
            CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, secondToggleListener);
            this.thirdRadio.setOnClickListener(this.mCallback10);
            CompoundButtonBindingAdapter.setListeners(this.thirdRadio, null, thirdToggleListener);
        }
        if ((dirtyFlags & 0x100dL) != 0) {
            // rootLayout and titleView both depend on the same hasDays value: rootLayout through
            // ViewUtils.toVisibility and titleView through datesLabelVisibility.
            this.rootLayout.setVisibility(ViewUtils.toVisibility(viewModelHasDays));
            this.titleView.setVisibility(datesLabelVisibility);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, ViewUtils.formatDate(viewModelEndDate));
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.cancelButton.setVisibility(endDateVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // Checked states are pushed into the radios here. A user toggle goes back through the
            // inverse listener, and a later fourteenDaysChecked notification brings the value here
            // again.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelFourteenDaysSelected);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.firstRadio.setTextColor(fourteenDaysColor);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelSevenDaysSelected);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.secondRadio.setTextColor(sevenDaysColor);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelThirtyDaysSelected);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.thirdRadio.setTextColor(thirtyDaysColor);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding has any bit set or the included toolbar has work of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x1000 is in every mask, so it alone forces every read
            // and view update, and clearing the other bits loses nothing. The toolbar is
            // invalidated too, then one rebind is requested.
            dirtyFlags = 0x1000L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
