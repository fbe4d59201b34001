/*
 * Binds the route details layout: a root view, a RecyclerView found by id and an included
 * simple_toolbar binding. Its executeBindings only clears its own bits and runs the toolbar's
 * bindings, so no view here reads the stored view model. hasPendingBindings and invalidateAll both
 * also take the toolbar into account.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.roads.details.RouteDetailsViewModel;

public class RouteDetailsBindingImpl extends AbstractRouteDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 includes simple_toolbar at 1, and the recycler at 2 is found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"simple_toolbar"}, new int[] {1}, new int[] {R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_details_recycler, 2);
    }

    /**
     * Bits: 0x1 view model, 0x2 toolbar, 0x4 full rebind. Always accessed under
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    public RouteDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RouteDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (ToolbarBinding) bindings[1]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        // Links the toolbar binding, local field 1, to this parent binding.
        setContainedBinding(this.toolbarBinding);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int _localFieldId, Object _localFieldObj, int _fieldId) {
        switch (_localFieldId) {
            case 0 :
                return onChangeViewModel((RouteDetailsViewModel) _localFieldObj, _fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) _localFieldObj, _fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RouteDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending if either this binding or the toolbar has work queued.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bits, then the toolbar is invalidated and a rebind
            // requested.
            dirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(RouteDetailsViewModel ViewModel) {
        // Only stores the reference: it registers no observer, sets no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view in this binding reads a value, so the pending bits are simply cleared before
            // the toolbar is bound.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
