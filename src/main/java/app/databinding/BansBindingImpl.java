/*
 * Binds the main bans screen to a BansViewModel. setViewModel registers the model as local field
 * 0, so onFieldChange can turn each of its property changes into a bit in dirtyFlags.
 * executeBindings then reads only the values those bits cover and pushes them into the calendar
 * button, updating label, progress indicator, empty text, header and switch. Clicks on the
 * calendar button, footer and switch come back through onClick, which dispatches by source id to
 * analytics, navigation, premium checks and the stored preference. invalidateAll sets the only bit
 * that also attaches the listeners and the calendar icon.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import analytics.AnalyticsLogger;
import app.bans.BansFragmentData;
import app.functions.ViewUtils;
import adapters.BindingAdapters;
import callback.ClickHandler;
import app.user.UserStorage;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import com.fendelio.s.eltelio.common.NestedCoordinatorLayout;
import com.fendelio.s.eltelio.widget.OverScrollRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Date;
import java.util.LinkedHashMap;

public class BansBindingImpl extends BansBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Views found by id rather than through a binding expression, each mapped to its slot in the
     * bindings array; the private constructor casts slots 8 to 13 to match.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_bar, 8);
        sViewsWithIds.put(R.id.quick_filter_spinner, 9);
        sViewsWithIds.put(com.fendelio.s.eltelio.R.id.content, 10);
        sViewsWithIds.put(R.id.bans_updating_indicator, 11);
        sViewsWithIds.put(R.id.bans_progress_container, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }

    /**
     * Pending-work bits: 0x1 whole view model, 0x2 viewState, 0x4 showIxsaLixBans, 0x8
     * bansDbUpdating, 0x10 loading, 0x20 noBans, 0x40 showingRequireInternet, 0x80 full rebind.
     * Always accessed under synchronized(this); executeBindings ORs extra derived bits into its
     * local copy only.
     */
    public long dirtyFlags = -1;
    public BansViewModel mViewModel;

    public BansBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's 14 views into an array indexed by slot, with no included layouts,
        // before delegating to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private BansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slots 1 to 7 hold the views that carry bindings, whose tags are
        // cleared below; the remaining slots are handed to the base class by type.
        super(bindingComponent, root, 1, (FrameLayout) bindings[12], (ConstraintLayout) bindings[11], (LinearLayout) bindings[8], (LinearLayout) bindings[10]
            , (TextView) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (Spinner) bindings[9], (OverScrollRecyclerView) bindings[13]
            , (SwitchButton) bindings[2]
        );

        ((NestedCoordinatorLayout) bindings[0]).setTag(null);
        this.calendarButton = (TextView)bindings[1];
        this.calendarButton.setTag(null);
        this.updatingLabel = (TextView)bindings[3];
        this.updatingLabel.setTag(null);
        this.updatingIndicator = (ContentLoadingProgressBar)bindings[4];
        this.updatingIndicator.setTag(null);
        this.emptyText.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.enableSwitch.setTag(null);

        setRootTag(root);
        // The number given to each handler is the source id that onClick switches on: 1 for the
        // calendar button, 2 for the switch and 3 for the footer, as attached in executeBindings.
        onEcoToggleClick = new ClickHandler(this, 2);
        onPremiumClick = new ClickHandler(this, 3);
        onCalendarClick = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x80 so the first executeBindings rebinds every view and
        // attaches the listeners exactly once.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int _localFieldId, Object _localFieldObj, int _fieldId) {
        switch (_localFieldId) {
            case 0 :
                // Only local field 0, the view model registered in setViewModel, is observed; any
                // other field id reports no change.
                return onChangeViewModel((BansViewModel) _localFieldObj, _fieldId);
        }
        return false;
    }
    /**
     * Each observed property id sets its own bit and returns true, which schedules a rebind;
     * unknown property ids return false and leave dirtyFlags untouched.
     */
    private boolean onChangeViewModel(BansViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.viewState) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showIxsaLixBans) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bansDbUpdating) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.noBans) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showingRequireInternet) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are dropped; that is harmless
            // because 0x80 lies in every mask tested in executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(BansViewModel ViewModel) {
        // Registers the new model as local field 0, replacing any earlier registration, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        // Both the base-class field and this class's field are updated; executeBindings and
        // onClick read mViewModel.
        this.viewModel = this.mViewModel = ViewModel;
        synchronized(this) {
                // Bit 0x1 is part of every mask, so all model-derived views are recomputed on the
                // next pass, but listeners are not reattached.
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock, so any change arriving while
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BansViewModel ViewModel = mViewModel;
        boolean isNoBans;
        boolean isIxsaLixBansShown;
        boolean isRequireInternetShown;
        boolean isLoading;
        Date dateFromValue;
        String updatingText;
        // Example: a lone BR.loading change leaves 0x10. That is nonzero under 0xff, but of the
        // inner tests only 0x91 matches, so only isLoading is read and only the progress indicator
        // is touched. A null view model turns every value into false or null.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xe1L) != 0) {
                if (ViewModel != null) {
                    isNoBans = (Boolean) ViewModel.isNoBansProperty.getValue(ViewModel, BansViewModel.delegatedProperties[2]);
                } else {
                    isNoBans = false;
                }
                // 0x800 marks isNoBans, so the empty text below is only shown then
                if (isNoBans) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            } else {
                isNoBans = false;
            }
            // Read only when the whole model (0x1), showIxsaLixBans (0x4) or a full rebind (0x80)
            // is pending.
            isIxsaLixBansShown = (dirtyFlags & 0x85L) != 0 && ViewModel != null ? ViewModel.isIxsaLixBansShown() : false;
            // The calendar date comes through getFragmentData; a null model or null fragment data
            // leaves a null date for formatDate.
            if ((dirtyFlags & 0x83L) != 0) {
                BansFragmentData fragmentData;
                if (ViewModel != null) {
                    fragmentData = ViewModel.getFragmentData();
                } else {
                    fragmentData = null;
                }
                if (fragmentData != null) {
                    dateFromValue = fragmentData.getDateFrom();
                } else {
                    dateFromValue = null;
                }
            } else {
                dateFromValue = null;
            }
            if ((dirtyFlags & 0x89L) != 0) {
                boolean isUpdating;
                if (ViewModel != null) {
                    isUpdating = (Boolean) ViewModel.isUpdatingProperty.getValue(ViewModel, BansViewModel.delegatedProperties[3]);
                } else {
                    isUpdating = false;
                }
                dirtyFlags |= isUpdating ? 0x200L : 0x100L;
                Resources resources = this.updatingLabel.getResources();
                // The label text follows isUpdating: bans_updating while the bans database
                // updates, otherwise pull_to_update_bans.
                updatingText = resources.getString(isUpdating ? R.string.bans_updating : R.string.pull_to_update_bans);
            } else {
                updatingText = null;
            }
            isRequireInternetShown = (dirtyFlags & 0xc1L) != 0 && ViewModel != null ? ViewModel.isRequireInternetShown() : false;
            // Loading is read through its delegated property only when bit 0x10, 0x1 or 0x80 is
            // pending.
            isLoading = (dirtyFlags & 0x91L) != 0 && ViewModel != null ? (Boolean) ViewModel.isLoadingProperty.getValue(ViewModel, BansViewModel.delegatedProperties[1]) : false;
        } else {
            isIxsaLixBansShown = false;
            isRequireInternetShown = false;
            isLoading = false;
            isNoBans = false;
            updatingText = null;
            dateFromValue = null;
        }
        boolean showEmptyText;
        // With no bans, the empty text shows only if the require-internet header is hidden. The
        // value is re-read here because its own gate, 0xc1, may not have matched: a lone noBans
        // change (0x20) skips that gate but still reaches this branch.
        if ((dirtyFlags & 0x800L) != 0) {
            if (ViewModel != null) {
                isRequireInternetShown = ViewModel.isRequireInternetShown();
            }
            showEmptyText = !isRequireInternetShown;
        } else {
            showEmptyText = false;
        }
        // The empty text stays hidden unless its own bits are pending and there are no bans.
        if ((dirtyFlags & 0xe1L) == 0 || !isNoBans) {
            showEmptyText = false;
        }
        // 0x80 is only set by invalidateAll, so listeners and the icon are bound once
        if ((dirtyFlags & 0x80L) != 0) {

                this.calendarButton.setOnClickListener(this.onCalendarClick);
                BindingAdapters.setTintedDrawables(this.calendarButton, R.drawable.ic_calendar, 0, 0);
                this.footerLayout.setOnClickListener(this.onPremiumClick);
                this.enableSwitch.setOnClickListener(this.onEcoToggleClick);
        }
        if ((dirtyFlags & 0x83L) != 0) {

                // formatDate receives null whenever no date was found above.
                TextViewBindingAdapter.setText(this.calendarButton, ViewUtils.formatDate(dateFromValue));
        }
        if ((dirtyFlags & 0x89L) != 0) {

                TextViewBindingAdapter.setText(this.updatingLabel, updatingText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                BindingAdapters.setProgressVisible(this.updatingIndicator, isLoading);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

                this.emptyText.setVisibility(ViewUtils.toVisibility(showEmptyText));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // The header is visible exactly when the require-internet state is shown.
                this.headerLayout.setVisibility(ViewUtils.toVisibility(isRequireInternetShown));
        }
        if ((dirtyFlags & 0x85L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.enableSwitch, isIxsaLixBansShown);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BansViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 1 is the calendar button: it logs an event with empty parameters and
                    // opens the calendar. Without a view model the click does nothing, as in every
                    // case.
                    AnalyticsLogger.logEvent("calendar_clicked", new LinkedHashMap<>(), null);
                    ViewModel.navigator.openCalendar();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BansViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    AnalyticsLogger.logEvent("toggle_eco_city_in_main_bans", new LinkedHashMap<>(), null);
                    // A limited user without premium gets the premium dialog instead of a toggle.
                    // Notifying 83 sets dirty bit 0x4, so the switch is rebound from
                    // isIxsaLixBansShown.
                    if (ViewModel.premiumManager.isIxsaLixOnlyInPremium() && !ViewModel.premiumManager.isPremium()) {
                        ViewModel.showIxsaLixBansProperty.setValue(ViewModel, BansViewModel.delegatedProperties[5], Boolean.TRUE);
                        ViewModel.navigator.showPremiumDialog(0);
                        ViewModel.notifyPropertyChanged(BR.showIxsaLixBans);
                    } else {
                        // The preference is written from isIxsaLixBansShown read after the set,
                        // not from the raw toggled value. apply writes asynchronously.
                        boolean showIxsaLixBans = !ViewModel.isIxsaLixBansShown();
                        ViewModel.showIxsaLixBansProperty.setValue(ViewModel, BansViewModel.delegatedProperties[5], showIxsaLixBans);
                        UserStorage settings = ViewModel.userManager.getUserStorage();
                        boolean isIxsaLixBansShown = ViewModel.isIxsaLixBansShown();
                        settings.sharedPreferences.edit().putBoolean("show_eco_city_on_main_list", isIxsaLixBansShown).apply();
                        ViewModel.reloadBans();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BansViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 3 is the footer: it opens the premium dialog with the offline message.
                    // Source ids other than 1 to 3 have no effect.
                    ViewModel.navigator.showPremiumDialog(R.string.offline_require_premium);
                }
                break;
            }
        }
    }
    public final ContentLoadingProgressBar updatingIndicator;
    /**
     * Attached to calendarButton on a full rebind; source id 1.
     */
    public final View.OnClickListener onCalendarClick;
    public final TextView calendarButton;
    /**
     * Attached to enableSwitch on a full rebind; source id 2.
     */
    public final View.OnClickListener onEcoToggleClick;
    /**
     * Attached to footerLayout on a full rebind; source id 3.
     */
    public final View.OnClickListener onPremiumClick;
    public final TextView updatingLabel;
}
