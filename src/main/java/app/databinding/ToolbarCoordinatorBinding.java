/*
 * Binds a coordinator layout, whose content is a FrameLayout, and forwards all binding work to the
 * nested toolbar binding. Toolbar changes and invalidateAll() mark this binding dirty.
 * hasPendingBindings() also checks the toolbar, and executeBindings() clears its own bits and then
 * runs the toolbar's pending bindings.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a coordinator layout that wraps the included simple_toolbar layout. Its own dirty bits are
 * 0x1, set when the toolbar reports field 0, and 0x2, set by invalidateAll().
 */
public class ToolbarCoordinatorBinding extends CoordinatorContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots in all. The root coordinator in slot 0 includes simple_toolbar, whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{1}, new int[]{com.fendelio.s.eltelio.R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The content frame is found by id and placed in slot 2.
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.content, 2);
    }

    public long mDirtyFlags = -1L;

    public ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The coordinator is the root, taken from slot 0, and it is passed to the superclass
        // together with the content frame and the toolbar binding.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (CoordinatorLayout) bindings[0], (ToolbarBinding) bindings[1]);
        coordinator.setTag(null);
        // the included toolbar reports back to this binding
        ViewDataBinding binding = toolbar;
        if (binding != null) {
            // Registers the toolbar as a contained binding, so its changes come back through
            // onFieldChange() as local field 0.
            setContainedBinding(binding);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding Toolbar = (ToolbarBinding) object;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view here reads the flags, so the pass only clears them and then runs the toolbar's
        // bindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty and fully invalidates the toolbar, so the next pass
            // refreshes both.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
