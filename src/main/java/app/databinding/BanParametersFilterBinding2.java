/*
 * Binds the ban parameter filter screen: a scroll view holding a filter view and a submit button.
 * Setting a view model registers it for change notices and passes it to the filter view on the
 * next bind. The submit button's listener is attached on full binds and routes clicks back to
 * onClick. A click with a view model logs an analytics event, marks the filter applied and fires
 * the view model's submit event.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;

import callback.ClickHandler;

import com.fendelio.s.eltelio.R;

import filter.ui.FilterEditorViewModel;

public class BanParametersFilterBinding2 extends app.databinding.BanParametersFilterBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the constraint layout is found by id, as slot 3; slots 0 to 2 hold the scroll view
        // root, the filter view and the button.
        sViewsWithIds.put(R.id.constraint_layout, 3);
    }
    // listeners
    public final android.view.View.OnClickListener submitClickListener;

    public BanParametersFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BanParametersFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.fendelio.s.eltelio.bans.filter.BanParametersFilterView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.filterView.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        submitClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind and is the only bit that reattaches the click
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterEditorViewModel Report) {
        // Registering under local field 0 routes this view model's change notices to
        // onFieldChange.
        updateRegistration(0, Report);
        this.viewModel = Report;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((FilterEditorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(FilterEditorViewModel includedBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterEditorViewModel report = this.viewModel;

        // Mask 0x3 covers a new view model (0x1) and a full rebind (0x2); a null view model is
        // still passed on to the filter view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.filterView.setVm(report);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }

    // Callback implementations
    @Override
    public final void onClick(int index, android.view.View __view) {
        FilterEditorViewModel report = this.viewModel;
        // With no view model set, a click does nothing at all.
        if (report != null) {
            AnalyticsEvent.Builder eventBuilder = new AnalyticsEvent.Builder("filer_clicked");
            // The event parameters are collected before the filter is marked applied.
            report.addEventParams(eventBuilder);
            Analytics.track(eventBuilder.build());
            report.setFilterApplied(true);
            report.submitEvent.call();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
