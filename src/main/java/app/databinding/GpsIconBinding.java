/*
 * Binds a layout with one TextView by applying the ic_gps drawable through
 * BindingAdapters.setTintedDrawables(). There are no variables, so the only trigger is
 * invalidateAll(), which the constructor calls.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import adapters.BindingAdapters;

public class GpsIconBinding extends TitleBinding {

    /**
     * All bits start set; invalidateAll() replaces them with 0x1, the only bit executeBindings()
     * tests.
     */
    public long dirtyFlags = -1L;

    public GpsIconBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout, 1 the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private GpsIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, and onFieldChange() returns false for every call.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock that invalidateAll() uses.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The drawable is applied only when invalidateAll() has set 0x1.
            BindingAdapters.setTintedDrawables(this.titleView, R.drawable.ic_gps, 0, 0);
        }
    }
}
