/*
 * Concrete ToolbarCoordinatorBinding2 with no variables of its own; it wires in the included
 * simple_toolbar binding and forwards work to it. Toolbar changes arrive as local field 0 and set
 * bit 0x1, while invalidateAll sets 0x2 and also invalidates the toolbar. executeBindings clears
 * the flags and runs the toolbar's bindings, and hasPendingBindings reports work pending here or
 * in the toolbar.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

public class ToolbarCoordinatorBindingImpl extends ToolbarCoordinatorBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes simple_toolbar, whose binding goes into slot 1 of the 3-slot array;
        // the content frame is found by id in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{1}, new int[]{R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.content, 2);
    }

    public long mDirtyFlags = -1L;

    public ToolbarCoordinatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarCoordinatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the toolbar binding, matching onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (CoordinatorLayout) bindings[0], (ToolbarBinding) bindings[1]);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // Only a whole-toolbar change is tracked; other property ids return false and request no
        // rebind.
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
        // The flags only mark that a pass is pending, because no view here depends on their
        // values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, then also invalidates the toolbar so both bindings are
                // fully rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
