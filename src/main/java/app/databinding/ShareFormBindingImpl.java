/*
 * Binding without variables for a three-field input form. The constructor maps the root's views
 * into seven slots using the static include and id tables, hands them to InputFieldsBinding, and
 * links the included toolbar binding as a contained child. Its only own state is dirtyFlags.
 * Invalidation and execution cascade to the toolbar binding, and pending work in either one counts
 * as pending for the whole form.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding with no variables for the transfer confirmation form: three input fields and a submit
 * view under the included toolbar, all found by id.
 */
public class ShareFormBindingImpl extends InputFieldsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the slot count given to mapBindings. The single include hangs under
        // root index 0, is inflated from simple_toolbar, and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{5}, new int[]{R.layout.simple_toolbar});
        // Each id is mapped to its slot in the bindings array, so slot 1 gets the view with id
        // layout_email and slot 6 the submit view; slot 5 stays free for the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_email, 1);
        sViewsWithIds.put(R.id.layout_password, 2);
        sViewsWithIds.put(R.id.layout_second, 3);
        sViewsWithIds.put(R.id.root_layout, 4);
        sViewsWithIds.put(R.id.submit, 6);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to bit 2.
     */
    public long dirtyFlags = -1L;

    public ShareFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 the root, 1-4 and 6 views found by id, 5 the toolbar include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShareFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextInputLayout) bindings[1],
                (TextInputLayout) bindings[2],
                (TextInputLayout) bindings[3],
                (LinearLayout) bindings[4],
                (ToolbarBinding) bindings[5],
                (TextView) bindings[6]
        );
        // Links the toolbar binding to this one as its container, so its rebind requests go
        // through this binding rather than being scheduled on their own.
        setContainedBinding(this.toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar include: any change of it marks bit 1.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing of its own to write, so clearing the flags and
            // executing the toolbar is the whole pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear; the toolbar's pending state then
        // decides the answer.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation. The toolbar is invalidated too, then a single
            // rebind is requested for both.
            dirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
}
