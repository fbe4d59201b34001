/*
 * Wraps a layout with an icon and a text view under a ConstraintLayout root. The constructor maps
 * the views into three slots, hands the icon and text to the base class and tags the root with
 * this binding. No variables are bound, so executeBindings only clears the dirty flags and never
 * updates a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * ImageTextBaseBinding base implementation
 */
public class IconTextItemBinding extends ImageTextBaseBinding {

    /**
     * Maps the icon id to slot 1 and the text id to slot 2; slot 0 is the root ConstraintLayout
     * cast in the private constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // bind flags
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(com.fendelio.s.eltelio.R.id.icon, 1);
        VIEW_IDS.put(com.fendelio.s.eltelio.R.id.text, 2);
    }

    // ------------------------------------------------------
    // CONSTRUCTORS
    // ------------------------------------------------------

    public IconTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, IconTextItemBinding.VIEW_IDS));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // ------------------------------------------------------------------
    // LIFE CYCLE
    // ------------------------------------------------------------------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings resets the flags to 0.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
