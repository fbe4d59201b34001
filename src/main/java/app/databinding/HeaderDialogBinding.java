/*
 * Binds a dialog header layout that has no bound expressions. It only exposes the image, header
 * text and ok button found by id, and keeps one dirty bit that invalidateAll sets and
 * executeBindings clears. No fields are observed, so onFieldChange never marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class HeaderDialogBinding extends ViewHeaderBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.image, 1);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.header, 2);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.ok, 3);
    }

    public long mDirtyFlags = -1L;

    public HeaderDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three id-only views at 1 to 3, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HeaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches the onFieldChange that always returns false.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (Button) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // The layout has no bound expressions, so only the dirty flags are reset.
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The one bit only makes hasPendingBindings report true until the next executeBindings
            // pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

}
