/*
 * Binds a product list screen that includes the simple_toolbar layout as a nested binding. The
 * only thing it binds is a click listener on the load button. Each click calls the presenter's
 * listener, if a presenter has been set. The toolbar is registered as a contained binding: its
 * pending state counts in hasPendingBindings(), each pass here runs the toolbar's own bindings,
 * and invalidateAll() passes on to it.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.benefits.BenefitsViewModel;
import callback.ClickHandler;

/**
 * Dirty bits: 0x1 means toolbar field 0 changed, 0x2 means the presenter was replaced, and 0x4 is
 * set only by invalidateAll(). executeBindings() reads only 0x4.
 */
public class ProductListBindingImpl extends ProductListBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all. Slot 0, the root, includes simple_toolbar, whose binding goes into
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{2}, new int[]{com.fendelio.s.eltelio.R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The four views found by id, not by binding tag, go into slots 3 to 6.
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.top_description, 3);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.productLogo, 4);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.product_name, 5);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.list, 6);
    }

    public long mDirtyFlags = -1L;
    /**
     * The single click callback, created once in the constructor and attached to the load button
     * in executeBindings().
     */
    public final View.OnClickListener mCallback1;

    public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (RecyclerView) bindings[6], (ImageView) bindings[4], (TextView) bindings[5], (ToolbarBinding) bindings[2], (LinearLayout) bindings[3]);
        this.loadButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included toolbar reports back to this binding
        ViewDataBinding binding = toolbar;
        if (binding != null) {
            // Registers the toolbar as a contained binding, so a change in it is reported here as
            // local field 0.
            setContainedBinding(binding);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work in the nested toolbar binding, because a pass here runs its
        // bindings too.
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
    public void setPresenter(BenefitsViewModel Presenter) {
        this.mViewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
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
    public final void onClick(int sourceId, View callbackArg_0) {
        BenefitsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.listener.onLoadClicked();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The listener is attached once, on the invalidateAll() bit.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.loadButton.setOnClickListener(this.mCallback1);
        }
        // Runs the toolbar binding's pending work in the same pass, after this binding's own work.
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
