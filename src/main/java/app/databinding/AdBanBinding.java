/*
 * Keeps an ad banner layout in step with a BanAdViewModel by showing or hiding its views.
 * setViewModel() and onFieldChange() set bits in mDirtyFlags, and each change calls
 * requestRebind(). executeBindings() then takes and clears those bits under the lock. It reads
 * only the properties whose masks match and updates only the views tied to them. nativeAds
 * switches between the template view and the ad view, showCircle drives the image, showLineEnd
 * drives the top spacer, and simplifiedView drives three spacers.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

import app.functions.ViewUtils;

/**
 * Dirty bits: 0x1 means the view model was replaced or its field 0 changed. 0x2, 0x4, 0x8 and 0x10
 * stand for fields 87, 82, 84 and 57. 0x20 is set only by invalidateAll().
 */
public class AdBanBinding extends BanAdBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces this with 0x20 alone.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated layout into an 8-slot array, with no included layouts and no extra id
     * table. The root ConstraintLayout goes in slot 0 and the seven bound views in slots 1 to 7.
     */
    public AdBanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private AdBanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TemplateView) bindings[6], (AdView) bindings[7], (View) bindings[4], (ImageView) bindings[2], (View) bindings[3], (View) bindings[1], (View) bindings[5]);
        // Clears the tags on each view once it has been placed in the array.
        templateView.setTag(null);
        adView.setTag(null);
        topSpacer.setTag(null);
        imageView.setTag(null);
        middleSpacer.setTag(null);
        bottomSpacer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        endSpacer.setTag(null);
        // Tags the root with this binding so the binding can be found again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets 0x20 and requests a pass, so the first executeBindings() sets the visibility of
        // every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(BanAdViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        BanAdViewModel ViewModel = (BanAdViewModel) object;
        // A whole-object change sets 0x1, just as a replaced model does, so every property is read
        // again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (fieldId == BR.simplifiedView) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (fieldId == BR.showCircle) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (fieldId == BR.showLineEnd) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else if (fieldId == BR.nativeAds) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A change that arrives during this pass
        // sets fresh bits for the next pass and is not wiped out.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the field once, so every property in this pass comes from the same model even if
        // setViewModel() runs meanwhile.
        BanAdViewModel viewModel = this.viewModel;
        boolean viewModelShowCircle;
        boolean viewModelNativeAdsHidden;
        boolean viewModelShowLineEnd;
        boolean viewModelSimplifiedView2;
        boolean viewModelNativeAds2;

        // Each mask pairs one property bit with 0x1 and 0x20, so a new model or invalidateAll() refreshes
        // everything. For example, field 84 sets 0x8. Since 0x8 & 0x29 is nonzero, only
        // showLineEnd is read and only topSpacer is updated.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // showCircle and showLineEnd are read through their getters.
            if ((dirtyFlags & 0x25L) != 0L && viewModel != null) {
                viewModelShowCircle = viewModel.getShowCircle();
            } else {
                // A null model makes every property read as false.
                viewModelShowCircle = false;
            }
            if ((dirtyFlags & 0x23L) != 0L && viewModel != null) {
                viewModelSimplifiedView2 = viewModel.getSimplifiedView();
            } else {
                viewModelSimplifiedView2 = false;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (viewModel != null) {
                    // nativeAds is read once and drives two views in opposite ways. With true,
                    // templateView gets toVisibility(true) and adView gets toVisibility(false).
                    // With false, the two are swapped.
                    viewModelNativeAds2 = viewModel.getNativeAds();
                } else {
                    viewModelNativeAds2 = false;
                }
                viewModelNativeAdsHidden = !viewModelNativeAds2;
            } else {
                viewModelNativeAds2 = false;
                viewModelNativeAdsHidden = false;
            }
            if ((dirtyFlags & 0x29L) != 0L && viewModel != null) {
                viewModelShowLineEnd = viewModel.getShowLineEnd();
            } else {
                viewModelShowLineEnd = false;
            }
        } else {
            viewModelSimplifiedView2 = false;
            viewModelShowCircle = false;
            viewModelNativeAds2 = false;
            viewModelNativeAdsHidden = false;
            viewModelShowLineEnd = false;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.templateView.setVisibility(ViewUtils.toVisibility(viewModelNativeAds2));
            this.adView.setVisibility(ViewUtils.toVisibility(viewModelNativeAdsHidden));
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.topSpacer.setVisibility(ViewUtils.toVisibility(viewModelShowLineEnd));
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            this.imageView.setVisibility(ViewUtils.toVisibility(viewModelShowCircle));
        }
        // One simplifiedView value sets the same visibility on all three spacers.
        if ((dirtyFlags & 0x23L) != 0L) {
            this.middleSpacer.setVisibility(ViewUtils.toVisibility(viewModelSimplifiedView2));
            this.bottomSpacer.setVisibility(ViewUtils.toVisibility(viewModelSimplifiedView2));
            this.endSpacer.setVisibility(ViewUtils.toVisibility(viewModelSimplifiedView2));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full refresh bit; every mask in executeBindings() includes 0x20.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }
}
