/*
 * Keeps three texts in step with a BanInfoViewModel. Setting the model, or a change to one of its
 * observed properties, sets dirty bits. executeBindings takes and clears these bits under the
 * lock, then redraws only the texts they touch: the date text follows date, and the information
 * and roads texts follow currentBan.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendelio.s.eltelio.BR;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;

/**
 * Binding for the ban content block of the ban details (view_ban_content): the ban's date, its
 * information text and its roads. Local field 0 is the view model.
 */
public class BanInfoBindingImpl extends BanInfoBinding3 {

    public final TextView mboundView1;
    public final TextView mboundView4;

    /**
     * Bits: 1 view model replaced, 2 date changed, 4 current ban changed, 8 full rebind.
     */
    public long dirtyFlags = -1L;

    public BanInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the root and 1-5 the texts, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    /**
     * The tags that mapBindings used to find the views are cleared. The root is tagged with this
     * binding, so it can be looked up from the view.
     */
    private BanInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        ((TextView) bindings[3]).setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        ((TextView) bindings[5]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The full-rebind bit 8 means the first executeBindings fills every text, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BanInfoViewModel viewModel) {
        // Moves observation of local field 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            // BR._all means every property changed, so it is handled like a new model (bit 1).
            if (fieldId == BR._all) {
                dirtyFlags |= 0x1L;
            } else if (fieldId == BR.date) {
                dirtyFlags |= 0x2L;
            } else if (fieldId == BR.currentBan) {
                dirtyFlags |= 0x4L;
            } else {
                // No text depends on other properties, so no rebind is requested.
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BanInfoViewModel viewModel = this.mViewModel;
        // 0xb covers bits 1, 2 and 8: a new model, a date change or a full rebind. For example,
        // flags 0x4 (only currentBan changed) leave the date text as it is.
        if ((flags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getDate() : null);
        }
        // 0xd covers bits 1, 4 and 8. With a null model or ban, both texts are cleared to null.
        if ((flags & 0xdL) != 0L) {
            Ban ban = viewModel != null ? viewModel.getCurrentBan() : null;
            TextViewBindingAdapter.setText(this.titleView, ban != null ? ban.getInformation() : null);
            TextViewBindingAdapter.setText(this.mboundView4, ban != null ? ban.getRoadsText() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
