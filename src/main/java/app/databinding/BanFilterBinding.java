/*
 * Binds the ban filter screen to a FilterViewModel, to the FilterEditorViewModel that the filter
 * exposes as filterRepository, and to the included toolbar binding. Observed property changes and
 * the setters each set a bit in mDirtyFlags, and requestRebind later leads to executeBindings.
 * That method takes and clears the bits and updates only the views whose bit group is set. Bit
 * 0x100, set by invalidateAll, belongs to every group, so a full rebind refreshes everything and
 * also installs the click listeners and fixed texts. Clicks come back through numbered
 * ClickHandler objects into onClick, which forwards them to the filter view model.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import callback.ClickHandler;
import filter.ui.FilterEditorViewModel;
import app.functions.ViewUtils;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.filter.BanDynamicParamFilterView;
import com.fendelio.s.eltelio.bans.filter.BanParametersFilterView;
import com.fendelio.s.eltelio.bans.filter.FilterViewModel;
import com.fendelio.s.eltelio.bans.filter.model.Filter;
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class BanFilterBinding extends AbstractBanFilterBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the single included layout: simple_toolbar sits inside the root view at index 0,
     * and its binding lands at index 14 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids of children that carry no binding tag to their slots 15 to 17 in the array
     * built by mapBindings.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Uses one bit per source of change: 0x1 toolbar, 0x2 filterRepository, 0x4 filter replaced or
     * fully changed, 0x8 showAds, 0x10 to 0x80 the enabledAds, useNativeAds, ecoFilterAvailable
     * and loading properties, and 0x100 full rebind. Bits 0x200 to 0x1000 are added only inside
     * executeBindings. The field starts at -1, but the constructor's invalidateAll replaces that
     * with 0x100.
     */
    public long mDirtyFlags = -1L;
    /**
     * Held here because the superclass constructor does not receive it; its visibility follows the
     * filter's loading state.
     */
    public final ContentLoadingProgressBar progressBar;
    /**
     * Listener numbers as passed to ClickHandler: mCallback1 is 1 (footerView), mCallback2 is 2
     * (enableSwitch), mCallback3 is 4 (applyButton) and mCallback4 is 3 (titleView). onClick
     * switches on that number.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback4;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{14}, new int[]{R.layout.simple_toolbar});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.filter_scroll, 15);
        sViewIds.put(R.id.constraint_layout, 16);
        sViewIds.put(R.id.recycler_view, 17);
    }

    public BanFilterBinding(
            DataBindingComponent param1,
            View param2) {
        // mapBindings walks the inflated tree and returns 18 views, indexed as laid out in
        // sIncludes and sViewIds; the private constructor then casts them by index.
        this(param1, param2, mapBindings(param1, param2, 18, sIncludes, sViewIds));
    }

    private BanFilterBinding(
            DataBindingComponent param1,
            View param2,
            Object[] bindings
    ) {
        // The 3 is the number of observed slots, matching localFieldId 0 to 2 in onFieldChange.
        // Each array index must match its view's position in the layout, or the cast here throws a
        // ClassCastException.
        super(param1, param2, 3,
                (TemplateView) bindings[2], (AdView) bindings[3], (TextView) bindings[6],
                (ConstraintLayout) bindings[16], (FrameLayout) bindings[11], (TextView) bindings[10],
                (View) bindings[9], (TextView) bindings[4], (SwitchButton) bindings[5],
                (Button) bindings[13], (BanParametersFilterView) bindings[1], (NestedScrollView) bindings[15],
                (RecyclerView) bindings[17], (ToolbarBinding) bindings[14],
                (BanDynamicParamFilterView) bindings[8], (BanDynamicParamFilterView) bindings[7]);
        // Clears the tags that mapBindings used to locate these views.
        adTemplate.setTag(null);
        adView.setTag(null);
        titleView.setTag(null);
        adContainer.setTag(null);
        descriptionView.setTag(null);
        separatorView.setTag(null);
        footerView.setTag(null);
        enableSwitch.setTag(null);
        applyButton.setTag(null);
        parametersFilter.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        progressBar = (ContentLoadingProgressBar) bindings[12];
        progressBar.setTag(null);

        // marks this binding as the container of the included toolbar
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        dynamicFilterFirst.setTag(null);
        dynamicFilterSecond.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        param2.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 3);
        // Marks every view for binding, so the first executeBindings also attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeHeaderBinding1((FilterEditorViewModel) object, fieldId);
            case 2:
                return onChangeFilter((FilterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Any field id other than BR._all returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeHeaderBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding1(FilterEditorViewModel FilterViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each known property sets its own bit, so executeBindings reloads only the views that depend
     * on it. For example, a loading change sets 0x80, which falls only in the 0x184 group, so only
     * progressBar is updated. Unknown property ids return false.
     */
    private boolean onChangeFilter(FilterViewModel FilterViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.enabledAds) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.useNativeAds) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.ecoFilterAvailable) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShowAds(Boolean showAds) {
        this.showAds = showAds;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visibleCountries);
        requestRebind();
    }

    @Override
    public void setFilter(FilterViewModel filter) {
        updateRegistration(2, filter);
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int param, View view) {
        switch (param) {
            case 1: {
                FilterViewModel filter = this.filter;
                if (filter != null) {
                    filter.toggleIxsaLixFilter();
                }
                break;
            }
            case 2: {
                FilterViewModel filter = this.filter;
                if (filter != null) {
                    filter.toggleIxsaLixFilter();
                }
                break;
            }
            case 3: {
                FilterViewModel filter = this.filter;
                if (filter != null) {
                    filter.toggleIxsaLixFilter();
                }
                break;
            }
            case 4: {
                FilterViewModel filter = this.filter;
                if (filter != null) {
                    filter.applyFilter();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilterViewModel filter = this.filter;
        Boolean showAds = this.showAds;
        boolean loadingState;
        boolean ixsaLixFilterEnabled;
        boolean adsEnabled;
        boolean titleVisible;
        FilterEditorViewModel filterRepository;
        // 0x1f6 covers every bit that depends on the filter; the toolbar bit 0x1 and the showAds
        // bit 0x8 skip these reads.
        if ((dirtyFlags & 0x1f6L) != 0L) {
            // With no filter the title counts as visible: a null filter gives !false, which is
            // true whenever 0x100, 0x4 or 0x40 is set.
            titleVisible = (dirtyFlags & 0x144L) != 0L
                    ? !(filter != null
                    ? filter.isEcoFilterAvailable()
                    : false) : false;
            // Reads enabledAds when an ads-related bit is set, and the result picks the derived
            // bits: 0x400 and 0x1000 when true, 0x200 and 0x800 when false. Only 0x400 and 0x1000
            // are tested below, so useNativeAds is read only when ads are enabled.
            long adsEnabledFlags = dirtyFlags & 0x134L;
            if (adsEnabledFlags != 0L) {
                if (filter != null) {
                    adsEnabled = filter.isEnabledAds();
                } else {
                    adsEnabled = false;
                }
                if (adsEnabledFlags != 0L) {
                    if (adsEnabled) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }
            } else {
                adsEnabled = false;
            }
            if ((dirtyFlags & 0x106L) != 0L) {
                if (filter != null) {
                    filterRepository = filter.filterRepository;
                } else {
                    filterRepository = null;
                }
                // Registers whatever filterRepository the current filter holds in slot 1, so
                // changes to that object set bit 0x2.
                updateRegistration(1, filterRepository);
            } else {
                filterRepository = null;
            }
            if ((dirtyFlags & 0x104L) != 0L && filter != null) {
                ixsaLixFilterEnabled = filter.isIxsaLixFilterEnabled();
            } else {
                ixsaLixFilterEnabled = false;
            }
            if ((dirtyFlags & 0x184L) != 0L && filter != null) {
                loadingState = filter.getLoading();
            } else {
                loadingState = false;
            }
        } else {
            filterRepository = null;
            titleVisible = false;
            adsEnabled = false;
            ixsaLixFilterEnabled = false;
            loadingState = false;
        }
        // showAds is a Boolean, and safeUnbox turns null into false, so a null value hides the
        // three ad-related views.
        long showAdsFlags = dirtyFlags & 0x108L;
        boolean showAdsValue;
        if (showAdsFlags != 0L) {
            showAdsValue = ViewDataBinding.safeUnbox(showAds);
        } else {
            showAdsValue = false;
        }
        boolean nativeAdsShown;
        boolean bannerVisible;
        // Reached only when enabledAds was true. The banner is the inverse of useNativeAds, so the
        // banner and the native template are never both shown.
        if ((dirtyFlags & 0x1400L) != 0L) {
            if (filter != null) {
                nativeAdsShown = filter.getUseNativeAds();
            } else {
                nativeAdsShown = false;
            }
            if ((0x400L & dirtyFlags) != 0L) {
                bannerVisible = !nativeAdsShown;
            } else {
                bannerVisible = false;
            }
        } else {
            nativeAdsShown = false;
            bannerVisible = false;
        }
        // Disabled ads override both results. Worked case: enabledAds true and useNativeAds false
        // hide adTemplate and show adView, while enabledAds false hides both whatever useNativeAds
        // is.
        long adsFlags = dirtyFlags & 0x134L;
        if (adsFlags != 0L) {
            if (!adsEnabled) {
                bannerVisible = false;
            }
            if (!adsEnabled) {
                nativeAdsShown = false;
            }
        } else {
            nativeAdsShown = false;
            bannerVisible = false;
        }
        if (adsFlags != 0L) {
            adTemplate.setVisibility(ViewUtils.toVisibility(nativeAdsShown));
            adView.setVisibility(ViewUtils.toVisibility(bannerVisible));
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            titleView.setVisibility(ViewUtils.toVisibility(titleVisible));
        }
        // Binds the static part only on a full rebind: listeners and fixed strings.
        // dynamicFilterFirst allows a single choice, and dynamicFilterSecond allows several.
        if ((dirtyFlags & 0x100L) != 0L) {
            titleView.setOnClickListener(mCallback4);
            this.footerView.setOnClickListener(mCallback1);
            TextView footerView1 = this.footerView;
            TextViewBindingAdapter.setText(footerView1, footerView1.getResources().getString(R.string.filter_eco_city_title));
            enableSwitch.setOnClickListener(mCallback2);
            applyButton.setOnClickListener(mCallback3);
            this.dynamicFilterFirst.setMultipleChoice(false);
            BanDynamicParamFilterView dynamicFilterFirst7 = this.dynamicFilterFirst;
            dynamicFilterFirst7.setTitle(dynamicFilterFirst7.getResources().getString(R.string.type_of_emission_class));
            this.dynamicFilterSecond.setMultipleChoice(true);
            BanDynamicParamFilterView dynamicFilterSecond7 = this.dynamicFilterSecond;
            dynamicFilterSecond7.setTitle(dynamicFilterSecond7.getResources().getString(R.string.type_of_engine));
        }
        if (showAdsFlags != 0L) {
            adContainer.setVisibility(ViewUtils.toVisibility(showAdsValue));
            descriptionView.setVisibility(ViewUtils.toVisibility(showAdsValue));
            separatorView.setVisibility(ViewUtils.toVisibility(showAdsValue));
        }
        // The switch state and both dynamic filters follow ixsaLixFilterEnabled together. That
        // value is read again only when the filter is replaced or fully rebound.
        if ((dirtyFlags & 0x104L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(enableSwitch, ixsaLixFilterEnabled);
            this.dynamicFilterFirst.setVisibility(ViewUtils.toVisibility(ixsaLixFilterEnabled));
            this.dynamicFilterSecond.setVisibility(ViewUtils.toVisibility(ixsaLixFilterEnabled));
        }
        // Passes parametersFilter the filterRepository read above, or null when there is no
        // filter.
        if ((dirtyFlags & 0x106L) != 0L) {
            parametersFilter.setVm(filterRepository);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // Runs on a full rebind, a filter change or a loading change; with no filter,
            // loadingState is false.
            BindingAdapters.setProgressVisible(progressBar, loadingState);
        }
        // Runs the included toolbar's pending bindings in the same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

}
