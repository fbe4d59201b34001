/*
 * Concrete data binding for the premium profile header: it shows a badge text taken from the
 * header view model and routes two clicks to the model's actions. setViewModel and onFieldChange
 * only set dirty bits and request a rebind. executeBindings later reads and clears those bits
 * under the lock, then touches only the views they cover. Clicks pass through ClickHandler objects
 * that call back into onClick with source id 1 or 2.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

import callback.ClickHandler;
import profile.ProfileHeaderViewModel;
import app.functions.ViewUtils;

public class PremiumHeaderBinding extends ProfileHeaderBinding implements ClickHandler.ClickCallback {
    /**
     * Maps views that have ids but no binding expressions to their slots, so mapBindings puts the
     * logo in slot 4 and the header in slot 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bans_logo, 4);
        sViewsWithIds.put(R.id.header, 5);
    }

    // Dirty bits: 0x1 the view model, 0x2 its property 54, 0x4 a full rebind
    public long dirtyFlags = -1L;

    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;

    public PremiumHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six view slots. The private constructor casts slots 4, 5, 1, 2 and 3
        // into the base-class parameters in that order, so the slot numbers must match the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PremiumHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        ((ScrollView) bindings[0]).setTag(null);
        this.badgeText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryText.setTag(null);
        // Tags the root with this binding so later lookups on the root view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        // Marks a full rebind so the first executeBindings pass attaches the click listeners and
        // sets the badge.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProfileHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only local field 0, the view model, is observed. A whole-object change sets bit 0x1 and a
     * message change sets 0x2; returning true asks the framework to schedule a rebind.
     */
    private boolean onChangeViewModel(ProfileHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileHeaderViewModel ViewModel) {
        // Registers the new model as local field 0 so its property changes reach onFieldChange;
        // the previously registered model stops being observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ProfileHeaderViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.actions.onPrimary();
                }
                break;
            }
            case 2: {
                ProfileHeaderViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.actions.onSecondary();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileHeaderViewModel viewModel = mViewModel;
        // Any of the three bits refreshes the badge, so the 0x4 full rebind covers it too.
        // Example: with dirty set to 0x6, changed is 0x6, the message is read, and the listeners
        // are attached again.
        long changedFlags = 0x7L & dirtyFlags;
        // string resource id for the badge; 0 hides the badge
        int badgeTextRes = 0;
        boolean badgeVisible = false;

        if (changedFlags != 0L) {
            if (viewModel != null) {
                // read viewModel.badgeCount
                badgeTextRes = viewModel.getMessage();
            }
            // A zero resource id means no badge: the text is left as it was and the visibility is
            // whatever ViewUtils maps false to.
            badgeVisible = badgeTextRes != 0;
        }
        if (changedFlags != 0L) {
            if (badgeTextRes != 0) {
                this.badgeText.setText(badgeTextRes);
            }
            this.badgeText.setVisibility(ViewUtils.toVisibility(badgeVisible));
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryText.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
