/*
 * Binds a BanViewModel to the ban row and forwards the same model to the included view_ban layout.
 * Setting the model, or a change to an observed property, ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, calls only the getters
 * whose bits are set, and updates the visibility of the matching views. The included binding is
 * invalidated, executed and checked for pending work together with this one.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;
import app.functions.ViewUtils;

public class BanBinding extends BanBaseBinding {
    /**
     * Seven slots in all; slot 0 holds the include, which is placed at index 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Bits: 1 new model or all fields, 2 field id 87, 4 showCircle, 8 showLineEnd, 16 full
     * refresh. The constructor's invalidateAll overwrites the initial all-ones value with 16.
     */
    public long dirtyFlags = -1L;
    public final BanDetailBinding banDetailBinding;

    static {
        includedLayouts.setIncludes(0, new String[]{"view_ban"}, new int[]{6}, new int[]{R.layout.view_ban});
    }

    public BanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    private BanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are the bound child views; localFieldCount 1 reserves observer slot 0 for
        // the model.
        super(bindingComponent, root, 1, (View) bindings[4], (ImageView) bindings[2], (View) bindings[3], (View) bindings[1], (View) bindings[5]);
        this.topDivider.setTag(null);
        this.banIcon.setTag(null);
        this.contentPanel.setTag(null);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.banDetailBinding = (BanDetailBinding) bindings[6];
        // The included layout is bound from this binding.
        if (this.banDetailBinding != null) {
            setContainedBinding(this.banDetailBinding);
        }
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.databinding.BanBaseBinding
    public void setViewModel(BanViewModel banViewModel) {
        // Moves observer slot 0 to the new model, so changes on the old model stop reaching
        // onFieldChange.
        updateRegistration(0, banViewModel);
        this.viewModel = banViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning true asks for a rebind; returning false ignores the
        // change.
        if (localFieldId != 0) {
            return false;
        }
        BanViewModel model = (BanViewModel) object;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.showCircle) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.showLineEnd) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 87) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BanViewModel model = this.viewModel;
        boolean showLineEnd = false;
        boolean showCircle;
        boolean simplifiedView;
        // Each getter runs only when its mask overlaps dirty. For example, dirty 4 from a
        // showCircle change matches 21 but not 19 or 25, so only getShowCircle runs and only
        // banIcon changes. A null model leaves every value false.
        if ((31 & dirty) != 0) {
            showCircle = (dirty & 21) != 0 && model != null
                    ? model.getShowCircle()
                    : false;
            if ((dirty & 19) != 0 && model != null) {
                simplifiedView = model.getSimplifiedView();
            } else {
                simplifiedView = false;
            }
            if ((dirty & 25) != 0 && model != null) {
                showLineEnd = model.getShowLineEnd();
            }
        } else {
            showCircle = false;
            simplifiedView = false;
        }
        if ((dirty & 25) != 0) {
            this.topDivider.setVisibility(ViewUtils.toVisibility(showLineEnd));
        }
        if ((dirty & 21) != 0) {
            this.banIcon.setVisibility(ViewUtils.toVisibility(showCircle));
        }
        if ((dirty & 19) != 0) {
            this.contentPanel.setVisibility(ViewUtils.toVisibility(simplifiedView));
            this.titleView.setVisibility(ViewUtils.toVisibility(simplifiedView));
            this.subtitleView.setVisibility(ViewUtils.toVisibility(simplifiedView));
        }
        // Mask 17 fires only on a new model or a full refresh, never on a single property change.
        if ((dirty & 17) != 0) {
            this.banDetailBinding.setViewModel(model);
        }
        // Runs the included binding's pending work in the same pass, even when its model was not
        // reset.
        executeBindingsOn(this.banDetailBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (this.banDetailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone matches every mask in executeBindings.
            this.dirtyFlags = 16;
        }
        this.banDetailBinding.invalidateAll();
        requestRebind();
    }
}
