/*
 * Binds the search screen inside a drawer layout: two toolbars receive the view model, two layouts
 * follow its state flags, and four ad views share visibility worked out from its ad settings.
 * Dirty bits record what changed: 0x1 a new view model or whole-object notice, 0x2 emptyView, 0x4
 * enabledAds, 0x8 useNativeAds, 0x10 loading, and 0x20 a full rebind. executeBindings reads only
 * the getters whose bits are set and updates only the views that depend on them.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.functions.ViewUtils;


import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.roads.SearchViewModel;

public class SearchBinding2 extends app.databinding.ActivitySearchBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.routes, 9);
        sViewsWithIds.put(R.id.bottom_navigation, 10);
        // Only three views are found by id, in slots 9 to 11; slots 0 to 8, with the drawer root
        // in slot 0, hold the views this class binds or resets tags on.
        sViewsWithIds.put(R.id.navigation_view, 11);
    }
    // views
    @NonNull
    public final LinearLayout inSearchLayout;
    @NonNull
    public final LinearLayout readyLayout;

    public SearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[4]
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[7]
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (com.fendelio.s.eltelio.main.view.BansBottomNavigationView) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (com.fendelio.s.eltelio.main.BansNavigationView) bindings[11]
            , (com.fendelio.s.eltelio.widget.SearchLocationToolbar) bindings[1]
            , (com.fendelio.s.eltelio.widget.SearchLocationExtensionToolbar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.topAdView.setTag(null);
        this.bottomAdView.setTag(null);
        this.middleAdView.setTag(null);
        this.drawerLayout.setTag(null);
        this.inSearchLayout = (LinearLayout) bindings[3];
        this.inSearchLayout.setTag(null);
        this.readyLayout = (LinearLayout) bindings[6];
        this.readyLayout.setTag(null);
        this.navigationDrawerAdView.setTag(null);
        this.searchLocationToolbar.setTag(null);
        this.searchLocationExtensionToolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask below, so a full rebind refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Each known field id sets its own bit and returns true; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyView) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.enabledAds) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.useNativeAds) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;

        boolean nativeAdsVisible = false;
        boolean inSearch;
        boolean looking;
        boolean ready;
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel.inSearch
            inSearch = (dirtyFlags & 0x23L) != 0 && viewModel != null
                    ? viewModel.isEmptyView() : false;
            if ((dirtyFlags & 0x2dL) != 0) {
                // read viewModel.looking
                if (viewModel != null) {
                    looking = viewModel.getEnabledAds();
                } else {
                    looking = false;
                }
                if (looking) {
                    // Bits 0x80 and 0x200 (ads enabled) or 0x40 and 0x100 (disabled) exist only in
                    // this local copy and choose which branches run below; they are never stored
                    // in mDirtyFlags.
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
            } else {
                looking = false;
            }
            // read viewModel.ready
            ready = (dirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getLoading() : false;
        } else {
            inSearch = false;
            looking = false;
            ready = false;
        }
        boolean userLooking;
        boolean middleAdsVisible;
        // userLooking, the useNativeAds value, is read only when ads are enabled, since only the
        // 0x80/0x200 pair reaches this mask.
        if ((dirtyFlags & 0x280L) != 0) {
            // read viewModel.userLooking
            if (viewModel != null) {
                userLooking = viewModel.getUseNativeAds();
            } else {
                userLooking = false;
            }
            middleAdsVisible = (dirtyFlags & 0x80L) != 0 && !userLooking;
        } else {
            middleAdsVisible = false;
            userLooking = false;
        }
        // Example: enabledAds true and useNativeAds true show the top and bottom ad views and hide
        // the middle and drawer ones; enabledAds true with useNativeAds false shows only the
        // middle and drawer ones; enabledAds false, or no view model, hides all four.
        if ((dirtyFlags & 0x2dL) != 0) {
            if (!looking) {
                middleAdsVisible = false;
            }
            if (looking) {
                nativeAdsVisible = userLooking;
            }
        } else {
            middleAdsVisible = false;
        }
        // The four ad visibilities are applied together and only when a bit in 0x2d changed, so a
        // loading or emptyView notice alone leaves them untouched.
        if ((dirtyFlags & 0x2dL) != 0) {
            this.topAdView.setVisibility(ViewUtils.toVisibility(nativeAdsVisible));
            this.bottomAdView.setVisibility(ViewUtils.toVisibility(nativeAdsVisible));
            this.middleAdView.setVisibility(ViewUtils.toVisibility(middleAdsVisible));
            this.navigationDrawerAdView.setVisibility(ViewUtils.toVisibility(middleAdsVisible));
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.inSearchLayout.setVisibility(ViewUtils.toVisibility(inSearch));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.readyLayout.setVisibility(ViewUtils.toVisibility(ready));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Both toolbars receive the view model, possibly null, when it is replaced or on a
            // full rebind; a field notice alone does not resend it.
            this.searchLocationToolbar.setVm(viewModel);
            this.searchLocationExtensionToolbar.setVm(viewModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
