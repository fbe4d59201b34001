/*
 * Binds a country list screen to a CountriesViewModel. Change notifications set bits in
 * dirtyFlags, and executeBindings turns those bits into updates of two ad views, a progress bar
 * and a search field, then passes control to the included binding. setCountry and onFieldChange
 * only mark flags and request a rebind. invalidateAll sets flag 32, which every update mask
 * contains, so the pass after construction fills all of these views.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.functions.ViewUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.countries.CountriesViewModel;
import com.google.android.gms.ads.AdView;

public class CountriesBinding extends CountryListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Flags: 1 for the toolbar include, 2 for a replaced view model or all properties, 4 for
     * premium, 8 for query, 16 for field id 52 and 32 for full invalidation.
     */
    public long dirtyFlags;
    public final ContentLoadingProgressBar progressBar;

    static {
        // The table has 12 slots. The root includes simple_toolbar as binding 5, and views located
        // by id take slots 6 to 11.
        IncludedLayouts includedLayouts = new IncludedLayouts(12);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{5}, new int[]{R.layout.simple_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.searchCardView, 6);
        sparseIntArray.put(R.id.imageView, 7);
        sparseIntArray.put(R.id.textView, 8);
        sparseIntArray.put(R.id.divider, 9);
        sparseIntArray.put(R.id.frameLayout, 10);
        sparseIntArray.put(R.id.recycler_view, 11);
    }

    public CountriesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private CountriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the included toolbar and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (AdView) bindings[4], (ToolbarBinding) bindings[5], (View) bindings[9], (FrameLayout) bindings[10], (ImageView) bindings[7], (RecyclerView) bindings[11], (EditText) bindings[2], (CardView) bindings[6], (TextView) bindings[8], (AdView) bindings[1]);
        // This value is replaced by 32 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1;
        this.adView.setTag(null);
        ViewDataBinding containingBinding = this.searchBar;
        if (containingBinding != null) {
            setContainedBinding(containingBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) bindings[3];
        this.progressBar = contentLoadingProgressBar;
        contentLoadingProgressBar.setTag(null);
        this.searchField.setTag(null);
        this.bannerAdView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeCountry((CountriesViewModel) object, fieldId);
        }
        return onChangeIncludedBar((ToolbarBinding) object, fieldId);
    }

    @Override
    public void setCountry(CountriesViewModel country) {
        // Slot 1 subscribes to the new view model and detaches the old one. Flag 2 is in every
        // mask, so all three values are reloaded on the next pass.
        updateRegistration(1, country);
        this.country = country;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        // The flags are read and cleared under one lock, so a bit set concurrently survives until
        // the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountriesViewModel country2 = this.country;
        String queryText = null;
        boolean adsVisible = false;
        boolean loading = false;
        boolean progressVisible;
        // 62 is the union of the three masks below: 38 for ads (flags 2, 4, 32), 42 for the query
        // (2, 8, 32) and 50 for loading (2, 16, 32). For example, a query change alone gives flags
        // 8, which matches only mask 42, so only the search text is rewritten.
        if ((dirtyFlags2 & 62) != 0) {
            // Ads are shown only when isPremium is false, and a null view model hides them.
            boolean showAds = (dirtyFlags2 & 38) != 0 && country2 != null
                    ? !country2.isPremium() : false;
            if ((dirtyFlags2 & 42) != 0 && country2 != null) {
                queryText = country2.getQuery();
            }
            if ((dirtyFlags2 & 50) != 0 && country2 != null) {
                loading = country2.isLoading();
            }
            progressVisible = loading;
            adsVisible = showAds;
        } else {
            progressVisible = false;
        }
        if ((dirtyFlags2 & 38) != 0) {
            // Both ad views receive the same visibility value.
            this.adView.setVisibility(ViewUtils.getVisibility(adsVisible));
            this.bannerAdView.setVisibility(ViewUtils.getVisibility(adsVisible));
        }
        if ((dirtyFlags2 & 50) != 0) {
            // The loading state drives the progress bar through BindingAdapters, and a null view
            // model counts as not loading.
            BindingAdapters.setProgressVisible(this.progressBar, progressVisible);
        }
        if ((dirtyFlags2 & 42) != 0) {
            TextViewBindingAdapter.setText(this.searchField, queryText);
        }
        // The included binding is executed after this binding's own updates.
        executeBindingsOn(this.searchBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local flag is set or the included binding has pending work
        // of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32, dropping any other flags. Mask 62 and each update mask already contain
            // 32, so nothing is lost.
            this.dirtyFlags = 32;
        }
        this.searchBar.invalidateAll();
        super.requestRebind();
    }

    private boolean onChangeCountry(CountriesViewModel country2, int fieldId) {
        // Each property id maps to one flag. Field id 52 sets flag 16, which only the loading mask
        // reads, and any other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.premium) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.query) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 52) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onChangeIncludedBar(ToolbarBinding binding, int fieldId) {
        // Only field id 0 is taken from the toolbar. The resulting flag 1 marks the binding as
        // pending but is not part of any update mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
