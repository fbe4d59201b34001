/*
 * Binds a layout holding a button and a list to a BenefitsViewModel. Construction maps the views,
 * creates a click listener that routes back into onClick, and calls invalidateAll so the first
 * executeBindings attaches that listener to the button. setProductListModel stores the model,
 * marks it dirty and requests a rebind. A click later reads whatever model is stored at that
 * moment. Every method here reads and writes dirtyFlags under the lock on this.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.benefits.BenefitsViewModel;
import callback.ClickHandler;

/**
 * ProductListBaseBinding base implementation
 */
public class ButtonListBinding extends ProductListBaseBinding
        implements ClickHandler.ClickCallback {

    /**
     * Maps a layout id to a slot of the four-slot bindings array: title_view goes to slot 2 and
     * list goes to slot 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // bind flags
    public long dirtyFlags = -1L;
    @NonNull
    public final View.OnClickListener clickListener;

    static {
        VIEW_IDS.put(com.fendelio.s.eltelio.R.id.title_view, 2);
        VIEW_IDS.put(com.fendelio.s.eltelio.R.id.list, 3);
    }

    // ------------------------------------------------------
    // CONSTRUCTORS
    // ------------------------------------------------------

    public ButtonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ButtonListBinding.VIEW_IDS));
    }

    private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the Button, slot 3 to the RecyclerView and slot 2 to the LinearLayout,
        // so the slot numbers in VIEW_IDS must stay in step with these casts.
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[3], (LinearLayout) bindings[2]);
        button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built with this binding as the callback and id 1; onClick ignores the id it receives.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    // ------------------------------------------------------
    // CALL BACK
    // ------------------------------------------------------

    @Override
    public final void onClick(final int callbackId, final View view) {
        // The model is read at click time, not at bind time, so with no model set a click does
        // nothing.
        final BenefitsViewModel viewModel = productListModel;
        final boolean hasItemModel = viewModel != null;
        if (hasItemModel) {
            viewModel.navigator.navigate();
        }
    }

    // ------------------------------------------------------
    // MODEL
    // ------------------------------------------------------

    @Override
    public void setProductListModel(@Nullable final BenefitsViewModel productListModel) {
        this.productListModel = productListModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // ------------------------------------------------------
    // LIFE CYCLE
    // ------------------------------------------------------

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing them, so a pending model bit 0x1 is
            // dropped; 0x2 is the only bit executeBindings acts on.
            this.dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: the constructor's invalidateAll leaves 0x2, so the first pass attaches the
        // listener; a later setProductListModel leaves 0x1, and 0x1 & 2 is 0, so that pass only
        // clears the flags.
        if ((dirtyFlags & 2L) != 0L) {
            button.setOnClickListener(clickListener);
        }
    }
}
