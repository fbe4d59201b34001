/*
 * Binding over a LinearLayout root that holds two LinearLayouts, the hour labels view and the pin
 * views, which it passes to its superclass. It observes nothing and updates no view, and
 * setViewModel() only stores the state. Its dirty flags only track whether a pass is pending:
 * invalidateAll() sets them, and executeBindings() clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import banlist.BanListState;

/**
 * Binds no data: it observes no fields, and executeBindings() changes no view.
 */
public class PinViewsBinding extends DualLinearBinding {

    /**
     * Maps the two child layouts to slots 1 and 2; the root is in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.hour_labels_view, 1);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.pin_views, 2);
    }

    public long mDirtyFlags = -1L;

    public PinViewsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PinViewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange() is never reached
        // through a registration.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    public void setViewModel(BanListState ViewModel) {
        // Stores the state without marking anything dirty or asking for a rebind, since no view
        // reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work is clearing the flags, so after a pass hasPendingBindings() returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending until executeBindings() runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
