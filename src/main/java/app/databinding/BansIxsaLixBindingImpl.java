/*
 * Binds a bans screen to a BansIxsaLixViewModel and a subtitle string, and embeds the binding of
 * an included toolbar. The setters and the view model's property changes set bits in dirtyFlags;
 * executeBindings reads only the values those bits cover, updates the flag image, counts, titles
 * and progress bar, and then runs the toolbar's own bindings. Typing in searchInput updates the
 * city filter and reloads the bans, and the two header clicks open the hours or filters screen
 * through the view model's navigator. invalidateAll rebinds everything here and in the toolbar,
 * and it is the only path that attaches the listeners.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.functions.DrawableUtils;
import adapters.BindingAdapters;
import callback.ClickHandler;
import callback.TextChangedHandler;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.view.BansAvailableHoursView;
import com.fendelio.s.eltelio.bans.viewmodel.BansIxsaLixViewModel;
import com.fendelio.s.eltelio.countries.model.Country;

import de.hdodenhof.circleimageview.CircleImageView;

public class BansIxsaLixBindingImpl extends AbstractBansIxsaLixBinding implements TextChangedHandler.TextChangedCallback, ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes simple_toolbar, whose binding lands in slot 11; the layout
        // maps 22 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[] {"simple_toolbar"}, new int[] {11}, new int[] {R.layout.simple_toolbar});
        // Views found by id at slots 12 to 21; several of them go to the base constructor, which
        // does not keep them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.country_header, 14);
        sViewsWithIds.put(R.id.empty_space, 15);
        sViewsWithIds.put(R.id.eco_icon, 16);
        sViewsWithIds.put(R.id.city_icon, 17);
        sViewsWithIds.put(R.id.divider3, 18);
        sViewsWithIds.put(R.id.divider2, 19);
        sViewsWithIds.put(R.id.buttons_view, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
    }

    /**
     * Bits: 0x1 whole view model, 0x2 toolbar, 0x4 subtitle, 0x8 ecoBanCount, 0x10 cityBanCount,
     * 0x20 loading, 0x40 full rebind. Always accessed under synchronized(this).
     */
    public long dirtyFlags = -1;

    public BansIxsaLixBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private BansIxsaLixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the base constructor's parameter order: slot 1 becomes
        // countryName, slot 6 searchInput and slot 9 headerTitle, while slot 3 is kept below as
        // titleLabel.
        super(bindingComponent, root, 2, (CircleImageView) bindings[2], (BansAvailableHoursView) bindings[7]
            , (LinearLayout) bindings[20], (TextView) bindings[5], (ImageView) bindings[17], (LinearLayout) bindings[14]
            , (TextView) bindings[1], (View) bindings[13], (View) bindings[19], (View) bindings[18]
            , (ToolbarBinding) bindings[11], (TextView) bindings[4], (ImageView) bindings[16], (Space) bindings[15]
            , (TextView) bindings[9], (TextView) bindings[8], (ConstraintLayout) bindings[12], (AppCompatEditText) bindings[6]
            , (RecyclerView) bindings[21]);

        this.avatarView.setTag(null);
        this.availableHoursView.setTag(null);
        this.cityLabel.setTag(null);
        this.countryName.setTag(null);
        // Links the included toolbar binding to this parent binding.
        setContainedBinding(this.toolbarBinding);
        this.ecoLabel.setTag(null);
        this.headerTitle.setTag(null);
        this.hoursLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ContentLoadingProgressBar)bindings[10];
        this.progressBar.setTag(null);
        this.titleLabel = (TextView)bindings[3];
        this.titleLabel.setTag(null);
        this.searchInput.setTag(null);

        setRootTag(root);
        // Source ids: 1 for the text watcher on searchInput, 2 for the click on hoursLabel, 3 for
        // the click on headerTitle. onClick maps 2 to openFilters and 3 to openHours.
        refreshListener = new TextChangedHandler(this, 1);
        hoursClickListener = new ClickHandler(this, 2);
        filterClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included toolbar uses the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int _localFieldId, Object _localFieldObj, int _fieldId) {
        switch (_localFieldId) {
            case 0 :
                return onChangeViewModel((BansIxsaLixViewModel) _localFieldObj, _fieldId);
            case 1 :
                // Local field 1 is the toolbar binding, and only its _all change is tracked, as
                // bit 0x2.
                return onChangeToolbar((ToolbarBinding) _localFieldObj, _fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits. primaryBan has no bit of its own, so the country, flag and title
     * refresh only on a whole-model change (0x1) or a full rebind.
     */
    private boolean onChangeViewModel(BansIxsaLixViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ecoBanCount) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cityBanCount) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops any pending bits; 0x40 lies in every mask, so all values are
            // recomputed anyway. The toolbar is invalidated separately.
            dirtyFlags = 0x40L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
                // 0x4 makes the next pass re-parse the subtitle and set it on countryName.
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.date);
        requestRebind();
    }
    @Override
    public void setViewModel(BansIxsaLixViewModel ViewModel) {
        // Registers the model as local field 0 so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String value = mSubtitle;
        BansIxsaLixViewModel ViewModel = mViewModel;
        // The subtitle is parsed as HTML only when 0x4 or 0x40 is pending; the resulting spanned
        // text goes to countryName.
        Spanned subtitleHtml = (dirtyFlags & 0x44L) != 0 ? Html.fromHtml(value) : null;
        String cityBanCountText;
        int flag;
        String ecoBanCountText;
        boolean isLoading;
        String countryNameValue;
        // Example: an ecoBanCount change leaves 0x8. It matches 0x79 and then only 0x49, so
        // ecoLabel gets String.valueOf(getEcoBanCount()); a count of 3 becomes "3". With a null
        // view model, both counts become "0".
        if ((dirtyFlags & 0x79L) != 0) {
            cityBanCountText = (dirtyFlags & 0x51L) != 0
                    ? String.valueOf(ViewModel != null ? ViewModel.getCityBanCount() : 0)
                    : null;
            // Follows view model, then primaryBan, then country; any null link leaves flag 0 and a
            // null name.
            if ((dirtyFlags & 0x41L) != 0) {
                Ban primaryBan;
                if (ViewModel != null) {
                    primaryBan = ViewModel.primaryBan;
                } else {
                    primaryBan = null;
                }
                Country country;
                if (primaryBan != null) {
                    country = primaryBan.getCountry();
                } else {
                    country = null;
                }
                if (country != null) {
                    countryNameValue = country.getName();
                    flag = country.getFlag();
                } else {
                    flag = 0;
                    countryNameValue = null;
                }
            } else {
                flag = 0;
                countryNameValue = null;
            }
            ecoBanCountText = (dirtyFlags & 0x49L) != 0
                    ? String.valueOf(ViewModel != null ? ViewModel.getEcoBanCount() : 0)
                    : null;
            isLoading = (dirtyFlags & 0x61L) != 0 && ViewModel != null
                    ? ViewModel.getLoading()
                    : false;
        } else {
            flag = 0;
            isLoading = false;
            cityBanCountText = null;
            ecoBanCountText = null;
            countryNameValue = null;
        }
        if ((dirtyFlags & 0x41L) != 0) {

                // Under 0x41 the flag image, the hours view's model and the title are set together
                // from the same snapshot.
                BindingAdapters.setImageRes(this.avatarView, flag);
                this.availableHoursView.setBansViewModel(ViewModel);
                TextViewBindingAdapter.setText(this.titleLabel, countryNameValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                TextViewBindingAdapter.setText(this.cityLabel, cityBanCountText);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                TextViewBindingAdapter.setText(this.countryName, subtitleHtml);
        }
        // 0x40 is only set by invalidateAll, so listeners, icons and static texts are bound once
        if ((dirtyFlags & 0x40L) != 0) {

                // countryName gets a calendar icon tinted colorAccent; headerTitle shows the hour
                // string with a clock icon tinted colorPrimary.
                BindingAdapters.setTintedDrawables(this.countryName, R.drawable.ic_calendar, 0,
                        ViewDataBinding.getColorFromResource(this.countryName, R.color.colorAccent));
                this.headerTitle.setOnClickListener(this.filterClickListener);
                BindingAdapters.setTextWithIcon(this.headerTitle, this.headerTitle.getResources().getString(R.string.hour),
                        DrawableUtils.getDrawable(this.headerTitle.getContext(), R.drawable.ic_clock),
                        ViewDataBinding.getColorFromResource(this.headerTitle, R.color.colorPrimary));
                this.hoursLabel.setOnClickListener(this.hoursClickListener);
                TextViewBindingAdapter.setText(this.hoursLabel, this.hoursLabel.getResources().getString(R.string.filters));
                // Only the on-text-changed callback is installed on searchInput; the before-change
                // and after-change callbacks are null.
                TextViewBindingAdapter.setTextWatcher(this.searchInput, null, this.refreshListener, null, null);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                TextViewBindingAdapter.setText(this.ecoLabel, ecoBanCountText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                BindingAdapters.setProgressVisible(this.progressBar, isLoading);
        }
        // Runs after this binding's views, so the toolbar's pending bindings are applied in the
        // same pass.
        executeBindingsOn(toolbarBinding);
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Source id 1 is searchInput: its text becomes the city filter and the bans load afresh.
        BansIxsaLixViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.setCityFilterText(text.toString());
            viewModel.loadBans(true);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                BansIxsaLixViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 2, from hoursLabel, opens the filters; nothing happens without a view
                    // model.
                    ViewModel.navigator.openFilters();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BansIxsaLixViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 3, from headerTitle, opens the hours screen for the current primaryBan,
                    // which can be null.
                    ViewModel.navigator.openHours(ViewModel.primaryBan);
                }
                break;
            }
        }
    }
    public final ContentLoadingProgressBar progressBar;
    /**
     * Shows the primary ban's country name.
     */
    public final TextView titleLabel;
    /**
     * Watcher on searchInput; source id 1.
     */
    public final TextViewBindingAdapter.OnTextChanged refreshListener;
    /**
     * Attached to hoursLabel on a full rebind; source id 2.
     */
    public final View.OnClickListener hoursClickListener;
    /**
     * Attached to headerTitle on a full rebind; source id 3.
     */
    public final View.OnClickListener filterClickListener;
}
