/*
 * Connects a period picker to a CalendarViewModel. The picker has three radio buttons for 7, 14
 * and 30 day ranges, two buttons that show the start and end dates, a view whose visibility
 * follows the selection, and an included toolbar binding. Property changes from the view model and
 * the toolbar reach onFieldChange, which ORs one bit per property into mDirtyFlags.
 * executeBindings later snapshots and clears those bits and writes only the affected values into
 * the views. Clicks come back through onClick, keyed by each ClickHandler's id, and three
 * InverseBindingListeners copy radio checked state back into the view model; while viewModel is
 * null, both paths do nothing.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendelio.s.eltelio.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import adapters.BindingAdapters;
import app.calendar.CalendarViewModel;
import callback.ClickHandler;
import app.functions.ViewUtils;

import java.util.Date;

public class BanCalendarBinding extends CalendarViewBinding implements ClickHandler.ClickCallback {
    /**
     * Tells mapBindings that the root in slot 0 includes the simple_toolbar layout, whose binding
     * is placed in slot 9 of the 14-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by id rather than by binding tag and go into slots 10 to 13;
     * executeBindings writes no values into any of them.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener onCalendarClickListener;
    public final View.OnClickListener onFirstClickListener;
    public final View.OnClickListener onDateClickListener;
    public final View.OnClickListener onSecondClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{9}, new int[]{R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bans_period_label, 10);
        sViewsWithIds.put(R.id.calendar, 11);
        sViewsWithIds.put(R.id.half_width_guideline, 12);
        sViewsWithIds.put(R.id.radio_group, 13);
    }

    /**
     * Bit 0x1 is the whole view model, 0x2 the toolbar, 0x4 to 0x800 single view-model properties
     * (see onChangeViewModel) and 0x1000 a full invalidate. The field starts with every bit set,
     * but the constructor's invalidateAll overwrites it with 0x1000.
     */
    public long mDirtyFlags = -1L;

    public BanCalendarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one array slot per tagged view, included binding or id-mapped view, 14
        // in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BanCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slot 0 for the view model and slot 1 for the toolbar
        // binding, matching onFieldChange. Array slot 0 is the root CoordinatorLayout, 1 to 8 are
        // tagged views, 9 is the included toolbar and 10 to 13 are the views found by id.
        super(bindingComponent, root, 2, (TextView) bindings[10], (MaterialCalendarView) bindings[11],
                (Button) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[2], (Button) bindings[4],
                (RadioButton) bindings[6], (Guideline) bindings[12], (RadioGroup) bindings[13],
                (Button) bindings[8], null, (RadioButton) bindings[5], (RadioButton) bindings[7],
                (ToolbarBinding) bindings[9]);
        // Clears the binding tags that mapBindings used to locate slots 0 to 8.
        this.okButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.cancelButton.setTag(null);
        this.firstRadio.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.prevButton.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        // Registers the toolbar as a contained binding, so its rebinds run as part of this
        // binding's passes.
        setContainedBinding(this.toolbar);
        // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each ClickHandler gets this callback and the id that onClick switches on. onClick
        // decides which action each id triggers, and executeBindings decides which view each
        // listener is attached to.
        onCalendarClickListener = new ClickHandler(this, 2);
        onSecondClickListener = new ClickHandler(this, 3);
        onFirstClickListener = new ClickHandler(this, 4);
        onDateClickListener = new ClickHandler(this, 1);
        // 0x1000 is in every mask that executeBindings tests, so the first pass writes every view
        // and installs the drawables and listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel and slot 1 is the toolbar binding.
        // Returning true makes the framework schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CalendarViewModel) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    // Maps a changed view model property id to its dirty flag bit.
    private boolean onChangeViewModel(CalendarViewModel viewModel, int fieldId) {
        // BR._all sets 0x1, which every view-model mask includes, so all dependent views are
        // refreshed. The listed properties below each take one bit from 0x4 to 0x800, leaving 0x2
        // for the toolbar. An unlisted property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateToVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dateFromVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dateFrom) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateTo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sevenDaysChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sevenDaysFeatureAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fourteenDaysChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.fourteenDaysFeatureAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.thirtyDaysChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.thirtyDaysFeatureAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // Only a whole-toolbar change is tracked here; other toolbar property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CalendarViewModel viewModel) {
        // Registers the new model in local field 0 so its property changes reach onFieldChange,
        // replacing any earlier model in that slot. Setting 0x1 afterwards makes the next pass
        // re-read everything that depends on the model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The cases match the ids given to the ClickHandlers: 1 selects seven days (secondRadio),
        // 2 fourteen days (firstRadio), 3 thirty days (thirdRadio) and 4 confirms (prevButton). A
        // null view model makes every case a no-op, and an unknown id does nothing.
        switch(sourceId) {
        case 1: {
            CalendarViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.selectSevenDays();
            }
            break;
        }
        case 2: {
            CalendarViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.selectFourteenDays();
            }
            break;
        }
        case 3: {
            CalendarViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.selectThirtyDays();
            }
            break;
        }
        case 4: {
            CalendarViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModel.onConfirm();
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CalendarViewModel viewModel = this.viewModel;
        Date viewModelEndDate;
        ColorStateList fourteenDaysTextColor;
        Date viewModelStartDate;
        boolean hasSeveralDays;
        boolean viewModelSevenDaysSelected;
        ColorStateList sevenDaysTextColor;
        boolean viewModelFourteenDaysSelected;
        ColorStateList thirtyDaysTextColor;
        boolean viewModelThirtyDaysSelected;
        int cancelButtonVisibility;
        int okButtonVisibility;
        boolean viewModelHasDays;
        // 0x1ffd is every request bit except the toolbar's 0x2, so a toolbar-only change skips
        // every view-model read and falls to the defaults below. Inside, each value is read only
        // when one of its own mask bits is set. Example: a dateTo change (0x20) matches only
        // 0x1021, so only getEndDate() is called and only cancelButton's text is rewritten.
        if ((dirtyFlags & 0x1ffdL) != 0L) {
            viewModelEndDate = (dirtyFlags & 0x1021L) != 0L && viewModel != null ? viewModel.getEndDate() : null;
            long fourteenDaysFlags = dirtyFlags & 0x1201L;
            if (fourteenDaysFlags != 0L) {
                boolean fourteenDaysAllowed;
                if (viewModel != null) {
                    // The result picks firstRadio's text color: allowed ranges use
                    // clickable_text_color, the rest use unavailable_clickable_text_color. The 7
                    // and 30 day radios follow the same pattern below.
                    fourteenDaysAllowed = viewModel.isDaysRangeAllowed(14);
                } else {
                    fourteenDaysAllowed = false;
                }
                if (fourteenDaysFlags != 0L) {
                    // Records on the local copy which branch was taken. Of these branch bits, only
                    // 0x8000, set when at most one day is selected, is tested later.
                    dirtyFlags |= fourteenDaysAllowed ? 0x100000L : 0x80000L;
                }
                fourteenDaysTextColor = fourteenDaysAllowed
                        ? AppCompatResources.getColorStateList(firstRadio.getContext(), R.color.clickable_text_color)
                        : AppCompatResources.getColorStateList(firstRadio.getContext(), R.color.unavailable_clickable_text_color);
            } else {
                fourteenDaysTextColor = null;
            }
            viewModelStartDate = (dirtyFlags & 0x1011L) != 0L && viewModel != null ? viewModel.getStartDate() : null;
            long selectedDaysFlags = dirtyFlags & 0x100dL;
            if (selectedDaysFlags != 0L) {
                // A null view model counts as no days selected. Example: one selected day gives
                // false, sets 0x8000 and, when 0x1005 matches, hides cancelButton.
                hasSeveralDays = viewModel != null && viewModel.selectedDays.size() > 1;
                if (selectedDaysFlags != 0L) {
                    dirtyFlags |= hasSeveralDays ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1005L) != 0L) {
                    dirtyFlags |= hasSeveralDays ? 0x400000L : 0x200000L;
                }
                // INVISIBLE rather than GONE keeps the end-date button's space in the layout, so
                // the other views do not shift.
                if ((dirtyFlags & 0x1005L) != 0L && !hasSeveralDays) {
                    cancelButtonVisibility = View.INVISIBLE;
                } else {
                    cancelButtonVisibility = View.VISIBLE;
                }
            } else {
                hasSeveralDays = false;
                cancelButtonVisibility = 0;
            }
            long hasDaysFlags = dirtyFlags & 0x1009L;
            if (hasDaysFlags != 0L) {
                if (viewModel != null) {
                    viewModelHasDays = viewModel.hasDays();
                } else {
                    viewModelHasDays = false;
                }
                if (hasDaysFlags != 0L) {
                    dirtyFlags |= viewModelHasDays ? 0x1000000L : 0x800000L;
                }
                // okButton shows the start date only when the view model reports days; otherwise
                // it stays INVISIBLE but keeps its space.
                okButtonVisibility = viewModelHasDays ? View.VISIBLE : View.INVISIBLE;
            } else {
                okButtonVisibility = 0;
                viewModelHasDays = false;
            }
            viewModelSevenDaysSelected = (dirtyFlags & 0x1041L) != 0L && viewModel != null ? viewModel.sevenDaysSelected : false;
            long sevenDaysFlags = dirtyFlags & 0x1081L;
            if (sevenDaysFlags != 0L) {
                boolean sevenDaysAllowed;
                if (viewModel != null) {
                    sevenDaysAllowed = viewModel.isDaysRangeAllowed(7);
                } else {
                    sevenDaysAllowed = false;
                }
                if (sevenDaysFlags != 0L) {
                    dirtyFlags |= sevenDaysAllowed ? 0x40000L : 0x20000L;
                }
                sevenDaysTextColor = sevenDaysAllowed
                        ? AppCompatResources.getColorStateList(secondRadio.getContext(), R.color.clickable_text_color)
                        : AppCompatResources.getColorStateList(secondRadio.getContext(), R.color.unavailable_clickable_text_color);
            } else {
                sevenDaysTextColor = null;
            }
            viewModelFourteenDaysSelected = (dirtyFlags & 0x1101L) != 0L && viewModel != null ? viewModel.fourteenDaysSelected : false;
            long thirtyDaysFlags = dirtyFlags & 0x1801L;
            if (thirtyDaysFlags != 0L) {
                boolean thirtyDaysAllowed;
                if (viewModel != null) {
                    thirtyDaysAllowed = viewModel.isDaysRangeAllowed(30);
                } else {
                    thirtyDaysAllowed = false;
                }
                if (thirtyDaysFlags != 0L) {
                    dirtyFlags |= thirtyDaysAllowed ? 0x4000000L : 0x2000000L;
                }
                thirtyDaysTextColor = thirtyDaysAllowed
                        ? AppCompatResources.getColorStateList(thirdRadio.getContext(), R.color.clickable_text_color)
                        : AppCompatResources.getColorStateList(thirdRadio.getContext(), R.color.unavailable_clickable_text_color);
            } else {
                thirtyDaysTextColor = null;
            }
            if ((dirtyFlags & 0x1401L) != 0L && viewModel != null) {
                viewModelThirtyDaysSelected = viewModel.thirtyDaysSelected;
            } else {
                viewModelThirtyDaysSelected = false;
            }
        } else {
            viewModelEndDate = null;
            thirtyDaysTextColor = null;
            viewModelThirtyDaysSelected = false;
            viewModelSevenDaysSelected = false;
            hasSeveralDays = false;
            sevenDaysTextColor = null;
            viewModelFourteenDaysSelected = false;
            cancelButtonVisibility = 0;
            okButtonVisibility = 0;
            fourteenDaysTextColor = null;
            viewModelStartDate = null;
            viewModelHasDays = false;
        }
        // hasDays() is only needed here when no more than one day is selected
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (viewModel != null) {
                viewModelHasDays = viewModel.hasDays();
            }
            if ((dirtyFlags & 0x1009L) != 0L) {
                dirtyFlags |= viewModelHasDays ? 0x1000000L : 0x800000L;
            }
        }
        long selectionFlags = dirtyFlags & 0x100dL;
        boolean hasSelection;
        int titleVisibility;
        if (selectionFlags != 0L) {
            // Example: hasSeveralDays false and hasDays() true gives hasSelection true, which
            // shows titleView. Both false hides it as INVISIBLE and passes false to
            // ViewUtils.toVisibility for rootLayout.
            hasSelection = hasSeveralDays || viewModelHasDays;
            if (selectionFlags != 0L) {
                dirtyFlags |= hasSelection ? 0x4000L : 0x2000L;
            }
            titleVisibility = hasSelection ? View.VISIBLE : View.INVISIBLE;
        } else {
            titleVisibility = 0;
            hasSelection = false;
        }
        if ((dirtyFlags & 0x1011L) != 0L) {
            // okButton shows the formatted start date and cancelButton the formatted end date,
            // each rewritten only when its own date bit or 0x1000 is set.
            TextViewBindingAdapter.setText(this.okButton, ViewUtils.formatDate(viewModelStartDate));
        }
        if ((dirtyFlags & 0x1009L) != 0L) {
            this.okButton.setVisibility(okButtonVisibility);
        }
        // Only a full invalidate sets 0x1000, so drawables and listeners are installed once rather
        // than on every property change.
        if ((dirtyFlags & 0x1000L) != 0L) {
            BindingAdapters.setTintedDrawables(this.okButton, R.drawable.ic_calendar, 0, 0);
            BindingAdapters.setTintedDrawables(this.cancelButton, R.drawable.ic_calendar, 0, 0);
            this.firstRadio.setOnClickListener(onCalendarClickListener);
            // The null argument adds no plain checked-change listener. The inverse listener is
            // called when firstRadio's checked state changes and writes it back to the view model;
            // the other two radios are wired the same way.
            CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, periodCheckedListener);
            this.prevButton.setOnClickListener(onFirstClickListener);
            this.secondRadio.setOnClickListener(onDateClickListener);
            CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, weekCheckedListener);
            this.thirdRadio.setOnClickListener(onSecondClickListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdRadio, null, monthCheckedListener);
        }
        if ((dirtyFlags & 0x100dL) != 0L) {
            this.rootLayout.setVisibility(ViewUtils.toVisibility(hasSelection));
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, ViewUtils.formatDate(viewModelEndDate));
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            this.cancelButton.setVisibility(cancelButtonVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0L) {
            // The binding adapters' setChecked changes the button only when the value differs.
            // Pushing back the state a user click just produced therefore does not fire the
            // inverse listener a second time.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelFourteenDaysSelected);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            this.firstRadio.setTextColor(fourteenDaysTextColor);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelSevenDaysSelected);
        }
        if ((dirtyFlags & 0x1081L) != 0L) {
            this.secondRadio.setTextColor(sevenDaysTextColor);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelThirtyDaysSelected);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            this.thirdRadio.setTextColor(thirtyDaysTextColor);
        }
        // Runs the included toolbar's bindings on every pass, after this binding's own views.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or the included toolbar has pending bindings
            // of its own.
            if (mDirtyFlags != 0) {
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
                // Assigns rather than ORs: 0x1000 alone forces every value to be re-read, and it
                // is the only bit that reinstalls drawables and listeners.
                mDirtyFlags = 0x1000L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    /**
     * Field initializers run before the constructor body, so this listener and the two below
     * already exist when executeBindings attaches them. This one copies firstRadio's checked state
     * into setFourteenDaysSelected and skips the write while no view model is set.
     */
    public InverseBindingListener periodCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = firstRadio.isChecked();
            CalendarViewModel viewModel = BanCalendarBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFourteenDaysSelected(checked);
            }
        }
    };
    /**
     * Copies secondRadio's checked state into setSevenDaysSelected.
     */
    public InverseBindingListener weekCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = secondRadio.isChecked();
            CalendarViewModel viewModel = BanCalendarBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setSevenDaysSelected(checked);
            }
        }
    };
    /**
     * Copies thirdRadio's checked state into setThirtyDaysSelected.
     */
    public InverseBindingListener monthCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = thirdRadio.isChecked();
            CalendarViewModel viewModel = BanCalendarBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setThirtyDaysSelected(checked);
            }
        }
    };
}
