/*
 * Binds a search-options screen to a SearchViewModel. Property changes on the view model set bits
 * in a dirty mask, and executeBindings later reads that mask to refresh only the affected views.
 * Each click listener is a ClickHandler built with this binding and a numeric id, and onClick
 * switches on that id to call into whichever view model is current. The view model reference and
 * the dirty mask are shared by the change callback, the setter and the binding pass, and the mask
 * is only read or written while holding this object's lock.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import analytics.AnalyticsLogger;
import callback.ClickHandler;
import app.functions.DrawableUtils;
import adapters.BindingAdapters;

import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.roads.SearchViewModel;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Dirty bits are 0x1 for the whole view model, 0x2 loading, 0x4 showIxsaLixBans, 0x8
 * departureSearch, 0x10 searchTimeText, 0x20 searchDateText and 0x40 full invalidation. Each view
 * group in executeBindings tests a mask made of its own bit plus 0x1 and 0x40.
 */
public class SearchBinding extends SearchOptionsBinding implements ClickHandler.ClickCallback {

    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView fromLabel;
    public final TextView toLabel;

    /**
     * The ids given in the constructor map in onClick as follows: 7 opens the date/time picker, 5
     * and 6 select the from or to side, 3 and 4 toggle the eco filter, 1 runs the apply action and
     * 2 navigates back.
     */
    public final View.OnClickListener datetimeClickListener;
    public final View.OnClickListener ecoOnClickListener;
    public final View.OnClickListener ecoHeaderClickListener;
    public final View.OnClickListener resetClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener ecoOffClickListener;
    public final View.OnClickListener ecoInfoClickListener;
    /**
     * Tells mapBindings where to store views that it finds by resource id rather than by a binding
     * tag.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // The guideline goes into slot 12, the last of the 13 slots passed to mapBindings.
        viewIndexMap.put(R.id.guideline, 12);
    }

    /**
     * Starts with every bit set, but the constructor ends with invalidateAll, which replaces it
     * with 0x40.
     */
    public long dirtyFlags = -1L;

    public SearchBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view tree once and returns the views as an array indexed
        // by binding slot, which the private constructor casts and assigns.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 13, (ViewDataBinding.IncludedLayouts) null, viewIndexMap));
    }

    private SearchBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. The view model is field 0.
        super(bindingComponent, view, 1
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[3]
                , (SwitchButton) bindings[4]
                , (Button) bindings[2]
                , (Guideline) bindings[12]
                , (Button) bindings[1]);
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.filterContainer.setTag((Object) null);
        this.optionsRow.setTag((Object) null);
        this.locationContainer.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.enableSwitch.setTag((Object) null);
        this.resetButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.valueView = (TextView) bindings[10];
        this.valueView.setTag((Object) null);
        this.subtitleView = (TextView) bindings[11];


        this.subtitleView.setTag((Object) null);
        this.fromLabel = (TextView) bindings[6];
        this.fromLabel.setTag((Object) null);
        this.toLabel = (TextView) bindings[8];
        this.toLabel.setTag((Object) null);
        this.applyButton.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up again from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.datetimeClickListener = new ClickHandler(this, 7);

        this.ecoOnClickListener = new ClickHandler(this, 5);

        this.ecoHeaderClickListener = new ClickHandler(this, 3);

        this.resetClickListener = new ClickHandler(this, 1);

        this.backClickListener = new ClickHandler(this, 2);

        this.ecoOffClickListener = new ClickHandler(this, 6);

        this.ecoInfoClickListener = new ClickHandler(this, 4);

        // Sets only the 0x40 bit and schedules the first pass, which attaches all listeners and
        // the static title text.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is observed, which is the view model registered in setViewModel.
        // Notifications for any other field id are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SearchViewModel) object, fieldId);
    }

    // Maps the view model's property ids to the dirty flags of the bindings that read them.
    private boolean onChangeViewModel(final SearchViewModel viewModel, final int fieldId) {
        // Returning true tells the base class a rebind is needed. For example, BR.searchDateText
        // sets 0x20, and only the 0x61 mask tests that bit, so only subtitleView is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.loading) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.showIxsaLixBans) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.departureSearch) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.searchTimeText) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.searchDateText) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        // A property not listed here leaves the mask unchanged and requests no rebind.
        return false;
    }

    @Override
    public void setViewModel(final SearchViewModel viewModel) {
        // Registers the new model as observed field 0, so its property changes reach
        // onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Setting 0x1 makes every view group refresh, because every group's mask includes it.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own vm property, then schedules executeBindings.
        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        switch (sourceId) {
            // Logs an analytics event with an empty parameter map, then asks the model's
            // navigation to open the picker at the currently selected date and time.
            case 7: {
                final SearchViewModel viewModel = this.viewModel;
                final boolean viewModelNull = viewModel == null;
                if (!viewModelNull) {
                    Objects.requireNonNull(viewModel);
                    AnalyticsLogger.logEvent("routes_open_datetime_picker", new LinkedHashMap<>(), null);
                    viewModel.navigation.openDateTimePicker(viewModel.getSelectedDateTime());
                }

                break;
            }
            // Cases 5 and 6 pass true and false to selectFrom, while cases 3 and 4 both toggle the
            // eco filter.
            case 5: {
                final boolean viewModelNotNull = this.viewModel != null;
                if (viewModelNotNull) {
                    this.viewModel.selectFrom(true);
                }
                break;
            }
            case 3: {
                final boolean viewModelNull = this.viewModel == null;
                if (!viewModelNull) {
                    this.viewModel.toggleEcoFilter();
                }
                break;
            }
            case 1: {


                final boolean viewModelNull = this.viewModel == null;
                if (!viewModelNull) {
                    this.viewModel.onApplyClick();
                }
                break;
            }
            case 2: {


                final boolean viewModelNull = this.viewModel == null;
                if (!viewModelNull) {
                    this.viewModel.navigation.goBack();
                }
                break;
            }
            case 6: {


                final boolean viewModelNull = this.viewModel == null;
                if (!viewModelNull) {
                    this.viewModel.selectFrom(false);
                }
                break;
            }
            case 4: {


                final boolean viewModelNull = this.viewModel == null;
                if (!viewModelNull) {
                    this.viewModel.toggleEcoFilter();
                }
                break;
            }
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        int fromColor = 0;
        int toColor = 0;
        String unit = null;
        boolean btnEnabled = false;

        boolean priority = false;
        Drawable fromBackgroundDrawable = null;
        Drawable toBackgroundDrawable = null;

        String value = null;
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SearchViewModel viewModel = this.viewModel;

        // 0x7f is the union of all seven bits, and each nested test computes only the values its
        // views need. With a null model, the values keep their defaults: null texts, an unchecked
        // switch and enabled buttons.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x51L) != 0L && viewModel != null) {
                value = viewModel.getValueText();
            }

            if ((dirtyFlags & 0x45L) != 0L && viewModel != null) {
                priority = viewModel.isEcoFilterEnabled();
            }

            if ((dirtyFlags & 0x49L) != 0L) {
                // A null model counts as from not selected, so the to side is drawn as the
                // selected one.
                final boolean onFrom = viewModel != null ? viewModel.isFromSelected() : false;

                if ((dirtyFlags & 0x49L) != 0L) {
                    if (onFrom) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                final boolean onTo = !onFrom;

                final Context fromContext = this.locationContainer.getContext();
                // The selected side gets clickable_button_white_background and colorAccent text,
                // and the other side gets clickable_white_button_background and white text. For
                // example, onFrom true gives fromLabel colorAccent and toLabel white.
                fromBackgroundDrawable = onFrom
                        ? DrawableUtils.getDrawable(fromContext
                        , R.drawable.clickable_button_white_background)
                        : DrawableUtils.getDrawable(fromContext
                        ,R.drawable.clickable_white_button_background);

                fromColor = onFrom
                        ? getColorFromResource(this.fromLabel, R.color.colorAccent)
                        : getColorFromResource(this.fromLabel, android.R.color.white);

                if ((dirtyFlags & 0x49L) != 0L) {
                    if (onTo) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                toColor = onTo
                        ? getColorFromResource(this.toLabel, R.color.colorAccent)
                        : getColorFromResource(this.toLabel, android.R.color.white);

                // The to side's drawable is resolved with filterContainer's context because
                // filterContainer is the view that receives toBackgroundDrawable.
                final Context toContext = this.filterContainer.getContext();
                toBackgroundDrawable = onTo
                        ? DrawableUtils.getDrawable(toContext
                        , R.drawable.clickable_button_white_background)
                        : DrawableUtils.getDrawable(toContext
                        , R.drawable.clickable_white_button_background);
            }

            if ((dirtyFlags & 0x61L) != 0L && viewModel != null) {
                unit = viewModel.getSubtitleText();
            }

            // resetButton and applyButton share one value: both are disabled while isBusy returns
            // true and enabled otherwise.
            if ((dirtyFlags & 0x43L) != 0L) {
                final boolean applyEnableBool = viewModel != null ? viewModel.isBusy() : false;
                final boolean applyEnableFalseBool = !applyEnableBool;

                btnEnabled = applyEnableFalseBool;
            }
        }

        // To-side values go to filterContainer and toLabel, and from-side values go to
        // locationContainer and fromLabel. Each label passes its own text colour, together with
        // two drawable ids, to setTintedDrawables.
        if ((dirtyFlags & 0x49L) != 0L) {
            this.filterContainer.setBackground(toBackgroundDrawable);
            this.locationContainer.setBackground(fromBackgroundDrawable);

            this.fromLabel.setTextColor(fromColor);
            BindingAdapters.setTintedDrawables(this.fromLabel, R.drawable.ic_route_from_pin, R.drawable.ic_arrow_right_white, fromColor);

            this.toLabel.setTextColor(toColor);
            BindingAdapters.setTintedDrawables(this.toLabel, R.drawable.ic_arrow_right_white, R.drawable.ic_route_pin, toColor);
        }

        // 0x40 is only set by invalidateAll, so listeners and static texts are bound once.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.filterContainer.setOnClickListener(this.ecoOffClickListener);
            this.optionsRow.setOnClickListener(this.datetimeClickListener);
            this.locationContainer.setOnClickListener(this.ecoOnClickListener);
            this.summaryText.setOnClickListener(this.ecoHeaderClickListener);
            TextViewBindingAdapter.setText(this.summaryText, this.summaryText.getResources().getString(R.string.filter_eco_city_title));
            this.enableSwitch.setOnClickListener(this.ecoInfoClickListener);
            this.resetButton.setOnClickListener(this.backClickListener);
            this.applyButton.setOnClickListener(this.resetClickListener);
        }

        if ((dirtyFlags & 0x45L) != 0L) {
            // The switch follows isEcoFilterEnabled whenever the 0x4, 0x1 or 0x40 bit is set.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, priority);
        }

        if ((dirtyFlags & 0x43L) != 0L) {
            this.resetButton.setEnabled(btnEnabled);
            this.applyButton.setEnabled(btnEnabled);
        }

        // valueView takes getValueText when searchTimeText changes, and subtitleView takes
        // getSubtitleText when searchDateText changes. A null model clears both texts.
        if ((dirtyFlags & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }

        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, unit);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including bits from changes that arrived after the
        // last pass began.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits instead of adding to them. Nothing is lost, because
            // every view group's mask includes 0x40, so the next pass refreshes everything.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }
}
