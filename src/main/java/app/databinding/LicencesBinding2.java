/*
 * Binds the licences screen to a LicencesViewModel and executes an included toolbar binding with
 * it. Three LiveData expiry texts and four visibility booleans on the model drive four text views
 * and three layouts. Each dirty bit has its own source: 1, 2 and 4 for the gold, platinum and plus
 * LiveData (local fields 0–2), 8 for the toolbar (field 3), 16 for setViewModel and 32 for
 * invalidateAll. executeBindings recomputes only the values whose mask contains a set bit, so a
 * LiveData update rewrites one text while a new model rewrites everything. The LiveData
 * registrations depend on the lifecycle owner, which setLifecycleOwner also passes to the toolbar.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.premium.licences.LicencesViewModel;

import app.functions.ViewUtils;

public class LicencesBinding2 extends LicencesBinding {

    /**
     * Describes nine binding slots: the simple_toolbar layout is included inside slot 0, and its
     * binding is placed in slot 8.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    static
    {
        String[] layoutNames = new String[1];
        layoutNames[0] = "simple_toolbar";
        int[] indexes = new int[1];
        indexes[0] = 8;
        int[] layoutIds = new int[1];
        layoutIds[0] = R.layout.simple_toolbar;
        LicencesBinding2.sIncludes.setIncludes(0, layoutNames, indexes, layoutIds);
    }
    /**
     * Holds the bits listed above; it is read and cleared only under synchronized(this).
     */
    public long mDirtyFlags;
    public LicencesViewModel mModel;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView4;
    public final TextView mboundView5;

    public LicencesBinding2(DataBindingComponent bindingComponent, View root)
    {
        // mboundView1, mboundView2, mboundView4 and mboundView5 come from slots 2, 4, 6 and 7, and
        // the toolbar binding from slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, LicencesBinding2.sIncludes, null));
    }

    private LicencesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count of 4 matches the four ids handled in onFieldChange.
        super(bindingComponent, root, 4, ((LinearLayout) bindings[3]), ((LinearLayout) bindings[1]), ((LinearLayout) bindings[5]), ((ToolbarBinding) bindings[8]));
        this.mDirtyFlags = -1;
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.itemsLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = ((TextView) bindings[2]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[4]);
        this.mboundView2.setTag(null);
        this.mboundView4 = ((TextView) bindings[6]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) bindings[7]);
        this.mboundView5.setTag(null);
        // Registers the toolbar as a contained binding, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.toolbar);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Bit 8 appears in none of executeBindings' masks; the toolbar itself is rebound by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId)
    {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags | 8);
            }
            return true;
        }
        return false;
    }

    /**
     * Only the whole-object id BR._all marks the gold text dirty; any other id returns false
     * without a rebind.
     */
    private boolean onChangeViewModelGoldExpireText(androidx.lifecycle.MutableLiveData goldExpireText, int fieldId)
    {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlatinumExpireText(androidx.lifecycle.MutableLiveData platinumExpireText, int fieldId)
    {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags | 2);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlusExpireText(androidx.lifecycle.MutableLiveData plusExpireText, int fieldId)
    {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags | 4);
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LicencesViewModel model = this.mModel;
        boolean goldVisible = false;
        String plusText = null;
        boolean plusVisible;
        boolean platinumVisible;
        boolean noLicenceVisible;
        String platinumText;
        String goldText;
        // 0x37 covers every bit except the toolbar's 8.
        if (((dirtyFlags & 0x37L) != 0)) {
            // The visibility flags are plain model fields, not LiveData, so they are reread only
            // when the model is set or everything is invalidated (0x30).
            if (((dirtyFlags & 0x30L) != 0)) {
                boolean hasActiveLicence;
                if (model != null) {
                    hasActiveLicence = model.hasActiveLicence;
                    goldVisible = model.goldVisible;
                    plusVisible = model.plusVisible;
                    platinumVisible = model.platinumVisible;
                }
                else {
                    hasActiveLicence = false;
                    plusVisible = false;
                    platinumVisible = false;
                    goldVisible = false;
                }
                // The no-licence message shows exactly when the model reports no active licence,
                // so a null model also shows it.
                noLicenceVisible = !hasActiveLicence;
            }
            else {
                noLicenceVisible = false;
                plusVisible = false;
                platinumVisible = false;
                goldVisible = false;
            }
            // Example: a gold LiveData update leaves the flags at 1. Mask 0x31 matches and
            // goldText is reread, while 0x30, 0x32 and 0x34 do not, so the visibilities and the
            // other texts stay untouched.
            if (((dirtyFlags & 0x31L) != 0)) {
                LiveData goldExpireText;
                if (model != null) {
                    goldExpireText = model.goldExpireText;
                }
                else {
                    goldExpireText = null;
                }
                // Moves the observation in slot 0 to the current model's LiveData; passing null
                // stops observing the previous one.
                this.updateLiveDataRegistration(0, goldExpireText);
                if (goldExpireText != null) {
                    // getValue is null before the LiveData has been given a value, which clears
                    // the text.
                    goldText = (String) goldExpireText.getValue();
                }
                else {
                    goldText = null;
                }
            }
            else {
                goldText = null;
            }
            if (((dirtyFlags & 0x32L) != 0)) {
                LiveData platinumExpireText;
                if (model != null) {
                    platinumExpireText = model.platinumExpireText;
                }
                else {
                    platinumExpireText = null;
                }
                this.updateLiveDataRegistration(1, platinumExpireText);
                if (platinumExpireText != null) {
                    platinumText = (String) platinumExpireText.getValue();
                }
                else {
                    platinumText = null;
                }
            }
            else {
                platinumText = null;
            }
            if (((dirtyFlags & 0x34L) != 0)) {
                LiveData plusExpireText;
                if (model != null) {
                    plusExpireText = model.plusExpireText;
                }
                else {
                    plusExpireText = null;
                }
                this.updateLiveDataRegistration(2, plusExpireText);
                if (plusExpireText != null) {
                    plusText = (String) plusExpireText.getValue();
                }
            }
        }
        else {
            noLicenceVisible = false;
            plusVisible = false;
            platinumVisible = false;
            goldText = null;
            platinumText = null;
            plusText = null;
        }
        // footerLayout follows goldVisible, headerLayout platinumVisible, itemsLayout plusVisible,
        // and mboundView5 the no-licence flag.
        if (((dirtyFlags & 0x30L) != 0)) {
            this.footerLayout.setVisibility(ViewUtils.visibleOrGone(goldVisible));
            this.headerLayout.setVisibility(ViewUtils.visibleOrGone(platinumVisible));
            this.itemsLayout.setVisibility(ViewUtils.visibleOrGone(plusVisible));
            this.mboundView5.setVisibility(ViewUtils.visibleOrGone(noLicenceVisible));
        }
        if (((dirtyFlags & 0x32L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView1, platinumText);
        }
        if (((dirtyFlags & 0x31L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView2, goldText);
        }
        if (((dirtyFlags & 0x34L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView4, plusText);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Replaces any bits with 32, which every mask except the toolbar's includes, and
            // invalidates the toolbar as well.
            this.mDirtyFlags = 32;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelGoldExpireText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1:
                return this.onChangeViewModelPlatinumExpireText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 2:
                return this.onChangeViewModelPlusExpireText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 3:
                return this.onChangeToolbar(((ToolbarBinding) object), fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so its bindings follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(LicencesViewModel viewModel)
    {
        // Both the declared field and the copy that executeBindings reads hold the model. The
        // model itself is not registered for changes; only its LiveData fields are, during
        // executeBindings.
        this.mViewModel = this.mModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags | 16);
        }
        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }
}
