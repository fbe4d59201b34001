/*
 * Binds a ban count item to one TextView by writing the item's string resource into it. Two dirty
 * bits drive each update: 0x1 is set by setItem or by an all-properties change on the observed
 * item, and 0x2 is set by invalidateAll. Setters and change callbacks only set bits and request a
 * rebind, and executeBindings later takes and clears the bits under the lock and applies them. The
 * constructor calls invalidateAll last, so the first pass always writes the text.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import bans.view.BanCountState;

public class BanCountBinding extends AbstractItemBinding {

    @NonNull
    public final TextView countTextView;
    /**
     * The -1 start value lasts only until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;

    public BanCountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the length of the bindings array that the private constructor reads at indexes
        // 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    // bindings: 0 root layout, 1 count text
    private BanCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, id 0, which setItem registers and onFieldChange
        // checks.
        super(bindingComponent, root, 1);
            ((ConstraintLayout) bindings[0]).setTag(null);
            this.countTextView = (TextView) bindings[1];
            this.countTextView.setTag(null);
            // Tagging the root with this binding lets the binding be found again from its view.
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped, but executeBindings masks
            // with 0x3, so the text is rewritten either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the item, is ever registered, so other ids cannot mark anything dirty.
        if (localFieldId != 0) {
            return false;
        }
        BanCountState item = (BanCountState) object;
        // field id 0 means all properties changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setItem(@Nullable BanCountState item) {
        // Moving slot 0 to the new item means later change events come from it and not from the
        // previous item.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together keeps bits set during this pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemTextRes = 0;
        BanCountState item = mItem;
        // Masking with 0x3 covers both bits: 0x1 from setItem or a field change, and 0x2 from
        // invalidateAll. Either one rewrites the text.
        long countDirtyFlags = dirtyFlags & 0x3L;

        // itemTextRes stays 0 when no item is set.
        if (countDirtyFlags != 0 && item != null) {
            itemTextRes = item.getTextRes();
        }
        if (countDirtyFlags != 0) {
            // With no item this passes resource id 0.
            this.countTextView.setText(itemTextRes);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
