package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

/**
 * Binding with no variables for the route ad row (route_ad_item). It only exposes the template view
 * and the banner view found by id.
 */
public class AdBinding3 extends AdBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_small_template, 1);
        sViewsWithIds.put(R.id.ad_view, 2);
    }

    public long dirtyFlags = -1L;
    public AdBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the template and 2 the banner.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AdBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no observable slots, onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (TemplateView) bindings[1],
                (AdView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
