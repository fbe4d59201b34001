/*
 * Binds a layout whose only bound children are an ad template view and an ad view, with no
 * variables and no observed fields. The static ID table tells mapBindings where to place those two
 * views, and the constructor hands them to the base class. The dirty-flag methods only serve the
 * binding lifecycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fendelio.s.eltelio.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

public class AdBindingImpl extends AdViewBinding {

    /**
     * Maps the two child view IDs to slots 1 and 2 of the bindings array. Slot 0 holds the root
     * LinearLayout, which is why mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.ad_small_template, 1);
        viewIds.put(R.id.ad_view, 2);
    }

    public AdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private AdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TemplateView) bindings[1], (AdView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to apply; clearing the flags only stops hasPendingBindings() reporting pending work.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 exists only so that hasPendingBindings() reports a pending pass after a reset.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
