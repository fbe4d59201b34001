package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.fendelio.s.eltelio.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import generated.BindingIds;

/**
 * Binding with no variables: the local field count is 0 and E never reports a change.
 */
public class AdBindingImpl extends AdBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // These ids fill slots 1 and 2; slot 0 is the root LinearLayout, hence the count of 3
        // below.
        viewIds.put(R.ViewIds.ad_small_template, 1);
        viewIds.put(R.ViewIds.ad_view, 2);
    }

    public AdBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 3, null, viewIds));
    }

    private AdBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TemplateView) bindings[1], (AdView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        this.z();
    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void s() {
        // Nothing to apply; clearing the flags only stops x() reporting pending work.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void z() {
        synchronized (this) {
            // Bit 1 exists only so that x() reports a pending pass after a reset.
            this.dirtyFlags = 1L;
        }

        this.I();
    }
}
