/*
 * Binds a filter panel's views to a FilterEditorViewModel. Property changes reported by the view
 * model set bits in mDirtyFlags through onFieldChange, and executeBindings later reads those bits,
 * re-reads only the matching getters and pushes sizes, margins, visibility, alpha, text and seek
 * bar progress into the views. Taps and seek bar moves travel the other way, from ClickHandler and
 * ProgressChangedHandler instances into onClick and onProgressChanged, which call back into the
 * view model. Bit 0x1 marks a new view model or a change of all properties, bits 0x2 to 0x1000
 * each mark one property, and 0x2000 marks a full invalidation.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import adapters.BindingAdapters;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import callback.ProgressChangedHandler;
import callback.ClickHandler;
import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import com.fendelio.s.eltelio.R;
import filter.ui.FilterEditorViewModel;

import java.util.LinkedHashMap;

/**
 * Implements both callback interfaces so that one object receives every tap and every seek event.
 * The int each handler was built with is the only thing that tells the events apart.
 */
public class FilterViewBinding extends SliderPanelBinding implements ClickHandler.ClickCallback, ProgressChangedHandler.ProgressChangedCallback {

    /**
     * Maps the layout id of the labels view to slot 28 of the array that mapBindings fills, so the
     * constructor can hand that view to the superclass even though it has no binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView checkIcon;
    public final FrameLayout tonnageIconFrame;
    public final ImageView tonnageImage;
    public final ImageView countryCheckImage;
    public final ImageView tonnageSelectedMark;
    public final ImageView countryImage;
    public final ImageView countryCheckIcon;
    public final FrameLayout axisIconFrame;
    public final TextView gvmLabel;
    public final TextView tonnageLabel;
    public final TextView tonnageSelectedLabel;
    public final TextView tonnageUnitLabel;
    public final ImageView axisIcon;
    public final ImageView axisCheckIcon;
    public final FrameLayout trailerIconFrame;
    public final ImageView trailerIcon;
    /**
     * Built once in the constructor and kept for the binding's life. executeBindings attaches
     * these same instances on each full invalidation rather than creating new ones.
     */
    public final View.OnClickListener axisClickListener;
    public final View.OnClickListener gvmClickListener;
    public final View.OnClickListener incrementClickListener;
    public final View.OnClickListener trailerClickListener;
    public final SeekBarBindingAdapter.OnProgressChanged tonnageChangeHandler;
    public final View.OnClickListener adrClickListener;
    public final View.OnClickListener decrementClickListener;
    /**
     * Pending-change bits, read and cleared together under this object's lock in executeBindings.
     * Any non-zero value makes hasPendingBindings report true.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labels, 28);
    }

    /**
     * Asks mapBindings to walk the root views and fill a 29-slot array, indexes 0 to 28, with the
     * tagged views and the id-mapped labels view. It then delegates to the private constructor,
     * which casts each slot to its view type.
     */
    public FilterViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 29, null, sViewsWithIds));
    }

    private FilterViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // After the root view, 1 is the number of observable fields this binding listens to: only
        // the view model, in slot 0. The thirteen views that follow are the panel widgets the
        // superclass receives, which later code reaches as rootLayout, axisLayout and the rest.
        super(bindingComponent, roots[0], 1
                , (FrameLayout) bindings[17], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (FrameLayout) bindings[28], (ImageButton) bindings[26],
                (ImageButton) bindings[24], (SeekBar) bindings[25], (TextView) bindings[9], (CardView) bindings[20], (TextView) bindings[4],
                (TextView) bindings[14], (LinearLayout) bindings[11], (TextView) bindings[0]);
        // Starts with every bit set, but invalidateAll at the end of the constructor overwrites
        // this value with 0x2000 alone.
        mDirtyFlags = -1L;
        // Clearing the layout-time tag on each bound view, here and below, leaves the tag free for
        // other code once mapBindings has used it to find the view.
        rootLayout.setTag(null);
        axisLayout.setTag(null);
        gvmLayout.setTag(null);
        checkIcon = (ImageView) bindings[10];
        checkIcon.setTag(null);
        tonnageIconFrame = (FrameLayout) bindings[12];
        tonnageIconFrame.setTag(null);
        tonnageImage = (ImageView) bindings[13];
        tonnageImage.setTag(null);
        countryCheckImage = (ImageView) bindings[15];
        countryCheckImage.setTag(null);
        tonnageSelectedMark = (ImageView) bindings[16];
        tonnageSelectedMark.setTag(null);
        countryImage = (ImageView) bindings[18];
        countryImage.setTag(null);
        countryCheckIcon = (ImageView) bindings[19];
        countryCheckIcon.setTag(null);
        axisIconFrame = (FrameLayout) bindings[2];
        axisIconFrame.setTag(null);
        gvmLabel = (TextView) bindings[21];
        gvmLabel.setTag(null);
        tonnageLabel = (TextView) bindings[22];
        tonnageLabel.setTag(null);
        tonnageSelectedLabel = (TextView) bindings[23];
        tonnageSelectedLabel.setTag(null);
        tonnageUnitLabel = (TextView) bindings[27];
        tonnageUnitLabel.setTag(null);
        axisIcon = (ImageView) bindings[3];
        axisIcon.setTag(null);
        axisCheckIcon = (ImageView) bindings[5];
        axisCheckIcon.setTag(null);
        trailerIconFrame = (FrameLayout) bindings[7];
        trailerIconFrame.setTag(null);
        trailerIcon = (ImageView) bindings[8];
        trailerIcon.setTag(null);
        decrementButton.setTag(null);
        incrementButton.setTag(null);
        rangeSeekBar.setTag(null);
        minValueText.setTag(null);
        valueCard.setTag(null);
        maxValueText.setTag(null);
        valueText.setTag(null);
        footerRow.setTag(null);
        hintText.setTag(null);
        // Tagging each root with the dataBinding id lets the library find this binding again from
        // any of its root views.
        for (View root : roots) {
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        // These numbers are the sourceId values onClick switches on: 1 gvm, 2 axis, 3 trailer, 4
        // adr, 5 increment, 7 decrement. 6 goes to the progress callback, which is why
        // onClick has no case 6.
        this.axisClickListener = new ClickHandler(this, 2);
        this.gvmClickListener = new ClickHandler(this, 1);
        this.incrementClickListener = new ClickHandler(this, 5);
        this.trailerClickListener = new ClickHandler(this, 3);
        this.tonnageChangeHandler = new ProgressChangedHandler(this, 6);
        this.adrClickListener = new ClickHandler(this, 4);
        this.decrementClickListener = new ClickHandler(this, 7);
        // Schedules the first full pass, which attaches all listeners. With no view model set yet,
        // that pass shows defaults: every selection false, progress 0, 0.0 in every tonnage text,
        // and the panel dimmed at alpha 0.75 because featureAvailable reads as false.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        FilterEditorViewModel filterEditorViewModel;
        switch (localFieldId) {
            case 0:
                filterEditorViewModel = (FilterEditorViewModel) object;
                // fieldId values come from the generated BR class
                if (fieldId == BR._all) {
                    synchronized (this) {
                        // BR._all means every property may have changed. Bit 0x1 is in every block
                        // mask of executeBindings except the listener block, so every value is
                        // re-read but the listeners are not re-attached.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageGvmSelected) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                } else if (fieldId == BR.featureAvailable) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageGvm) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageAxisSelected) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageAxis) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageTrailerSelected) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageTrailer) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                } else if (fieldId == BR.trailerEnabled) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                } else if (fieldId == BR.adr) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                } else if (fieldId == BR.showTonnageSelect) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageEdit) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                } else if (fieldId == BR.tonnageSeekValue) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                // Reached when the view model reports a property this panel does not display, so
                // the method falls through to return false.
                break;
        }
        return false;
    }

    @Override
    public void setViewModel(FilterEditorViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row lead to a single pass.
        requestRebind();
    }

    @Override
    public final void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        // Source id 6 is the tonnage seek bar: a move by the user becomes the edited tonnage.
        FilterEditorViewModel viewModel = this.viewModel;
        // fromUser is false when executeBindings itself calls setProgress. This guard keeps such a
        // programmatic move from being fed back into the view model as an edit.
        if (viewModel != null && fromUser) {
            viewModel.onTonnageSeekChanged(progress);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Each case reads the field into a local and skips the whole action, analytics
                // included, when no view model is set.
                FilterEditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The map stays empty, so each event carries only its name.
                    LinkedHashMap map = new LinkedHashMap<>();
                    Analytics.track(new AnalyticsEvent("filter_view_gvm_click", map, null));
                    // Every toggle checks availability after logging. When the feature is
                    // unavailable the tap is still counted, but the selection is left alone and
                    // onFeatureUnavailable is called instead.
                    if (!viewModel.isFeatureAvailable()) {
                        viewModel.onFeatureUnavailable();
                    } else {
                        // The arguments go in the order trailer, axis, gvm, matching cases 3, 2
                        // and 1. Each tap flips its own choice and passes false for the other two,
                        // so tapping gvm while it is unselected sends (false, false, true), and
                        // tapping it again sends (false, false, false).
                        viewModel.updateEnabledStates(false, false, !viewModel.getTonnageGvmSelected());
                    }
                }
                break;
            }
            case 2: {
                FilterEditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LinkedHashMap map = new LinkedHashMap<>();
                    Analytics.track(new AnalyticsEvent("filter_view_axis_click", map, null));
                    if (!viewModel.isFeatureAvailable()) {
                        viewModel.onFeatureUnavailable();
                    } else {
                        // Same pattern as the gvm case, with the flipped value in the middle
                        // position.
                        viewModel.updateEnabledStates(false, !viewModel.getTonnageAxisSelected(), false);
                    }
                }
                break;
            }
            case 3: {
                FilterEditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LinkedHashMap map = new LinkedHashMap<>();
                    Analytics.track(new AnalyticsEvent("filter_view_trailer_click", map, null));
                    if (!viewModel.isFeatureAvailable()) {
                        viewModel.onFeatureUnavailable();
                    } else {
                        // The flipped value goes first, and the axis and gvm positions get false.
                        viewModel.updateEnabledStates(!viewModel.getTonnageTrailerSelected(), false, false);
                    }
                }
                break;
            }
            case 4: {
                FilterEditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LinkedHashMap map = new LinkedHashMap<>();
                    Analytics.track(new AnalyticsEvent("filter_view_adr_click", map, null));
                    if (!viewModel.isFeatureAvailable()) {
                        viewModel.onFeatureUnavailable();
                    } else {
                        // ADR is flipped directly through setAdr, without going through
                        // updateEnabledStates.
                        boolean adr = !viewModel.getAdr();
                        viewModel.setAdr(adr);
                    }
                }
                break;
            }
            case 5: {
                FilterEditorViewModel viewModel = this.viewModel;
                {
                    if ((viewModel != null)) {
                        // Steps up by one unless the edit is exactly 40, so 39 becomes 40 and a
                        // tap at 40 is ignored. Neither step button logs analytics or checks
                        // availability.
                        if ((viewModel.getTonnageEdit() != 40)) {
                            viewModel.onTonnageSeekChanged((viewModel.getTonnageEdit() + 1));
                        }
                    }
                }
                break;
            }
            case 7: {
                FilterEditorViewModel viewModel = this.viewModel;
                {
                    if ((viewModel != null)) {
                        // Mirror of the increment: 1 becomes 0, and a tap at 0 is ignored. Both
                        // buttons feed the same onTonnageSeekChanged entry that a drag uses, so a
                        // step and a drag take one path into the view model.
                        if ((viewModel.getTonnageEdit() != 0)) {
                            viewModel.onTonnageSeekChanged((viewModel.getTonnageEdit() - 1));
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local so every getter in this pass goes to the same view model.
        FilterEditorViewModel viewModel = this.viewModel;
        Drawable countryCheckIconDrawable = null;
        Drawable countryCheckImageDrawable = null;
        String valueTextValue = null;
        String minValueTextValue = null;
        String maxValueTextValue = null;
        String tonnageSeekValueText = null;
        float countryImageSize = 0;
        float countryCheckIconSize = 0;
        float countryCheckImageSize = 0;
        float tonnageImageSize = 0;
        float tonnageIconFrameMargin = 0;
        float alpha = 0;
        boolean featureUnavailable = false;
        boolean trailerEnabled = false;
        boolean adr = false;
        boolean tonnageTrailerSelected = false;
        boolean tonnageGvmSelected = false;
        boolean showTonnageSelectState = false;
        boolean tonnageAxisSelected = false;
        int tonnageProgress = 0;
        float axisIconFrameMargin = 0;
        float axisIconSize = 0;
        float trailerIconSize = 0;
        float trailerIconFrameMargin = 0;
        // 0x3fff covers every bit from 0x1 to 0x2000, which is every bit that onFieldChange,
        // setViewModel and invalidateAll can set. The read phase is therefore skipped only when
        // nothing is pending.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each block mask is the property's own bit plus 0x1 and 0x2000; here the property is
            // tonnageAxisSelected at 0x10. A new view model, a change of all properties, a full
            // invalidation or this single property each rerun the block.
            if ((dirtyFlags & 0x2011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tonnageAxisSelected
                    tonnageAxisSelected = viewModel.getTonnageAxisSelected();
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    if (tonnageAxisSelected) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Sizes and margins come from dimension resources in pixels, chosen by the flag.
                // The trailer icon and its frame follow tonnageAxisSelected.
                trailerIconSize = (tonnageAxisSelected) ? trailerIcon.getResources().getDimension(R.dimen.tonnage_size_selected) : trailerIcon.getResources().getDimension(R.dimen.tonnage_size);
                trailerIconFrameMargin = (tonnageAxisSelected) ? trailerIconFrame.getResources().getDimension(R.dimen.tonnage_icon_margin_selected) : trailerIconFrame.getResources().getDimension(R.dimen.tonnage_icon_top_margin);
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tonnageGvmSelected
                    tonnageGvmSelected = viewModel.getTonnageGvmSelected();
                }
                if ((dirtyFlags & 0x2003L) != 0) {
                    if (tonnageGvmSelected) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // The axis icon and its frame follow tonnageGvmSelected under mask 0x2003, and the
                // same flag later shows gvmLabel and axisCheckIcon.
                axisIconFrameMargin = (tonnageGvmSelected) ? axisIconFrame.getResources().getDimension(R.dimen.tonnage_icon_margin_selected) : axisIconFrame.getResources().getDimension(R.dimen.tonnage_icon_top_margin);
                axisIconSize = (tonnageGvmSelected) ? axisIcon.getResources().getDimension(R.dimen.tonnage_size_selected) : axisIcon.getResources().getDimension(R.dimen.tonnage_size);
            }
            // tonnageEdit, bit 0x800, drives the seek bar position. The label's text comes
            // separately from tonnageSeekValue at 0x1000.
            if ((dirtyFlags & 0x2801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tonnageEdit
                    tonnageProgress = viewModel.getTonnageEdit();
                }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adr
                    adr = viewModel.getAdr();
                }
                if ((dirtyFlags & 0x2201L) != 0) {
                    if (adr) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // ADR, bit 0x200, sets the size of the country image and its check circle, and
                // shows the check drawable only when set; a null drawable clears the image.
                countryImageSize = (adr) ? countryImage.getResources().getDimension(R.dimen.tonnage_size_selected) : countryImage.getResources().getDimension(R.dimen.tonnage_size);
                countryCheckIconSize = (adr) ? countryCheckIcon.getResources().getDimension(R.dimen.country_check_circle_width_height) : countryCheckIcon.getResources().getDimension(R.dimen.unselected_country_check_circle_width_height);
                countryCheckIconDrawable = (adr) ? DrawableUtils.getDrawable(countryCheckIcon.getContext(), R.drawable.ic_check) : null;
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                double tonnageAxis = 0.0;
                if (viewModel != null) {
                    // read viewModel.tonnageAxis
                    tonnageAxis = viewModel.getTonnageAxis();
                }
                // tonnage_unit is formatted with a double. The min text shows tonnageAxis, so with
                // no view model it is formatted from 0.0.
                minValueTextValue = minValueText.getResources().getString(R.string.tonnage_unit, tonnageAxis);
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                double tonnageGvm = 0.0;
                if (viewModel != null) {
                    // read viewModel.tonnageGvm
                    tonnageGvm = viewModel.getTonnageGvm();
                }
                // The max text shows tonnageGvm and is recomputed under bit 0x8.
                maxValueTextValue = maxValueText.getResources().getString(R.string.tonnage_unit, tonnageGvm);
            }
            // showTonnageSelect, bit 0x400, only decides whether the value card is visible.
            if ((dirtyFlags & 0x2401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showTonnageSelectState
                    showTonnageSelectState = viewModel.getShowTonnageSelect();
                }
            }
            // trailerEnabled, bit 0x100, drives the country check image's size and drawable and
            // the visibility of valueText. The text of valueText comes from tonnageTrailer at bit
            // 0x80.
            if ((dirtyFlags & 0x2101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.trailerEnabled
                    trailerEnabled = viewModel.getTrailerEnabled();
                }
                if ((dirtyFlags & 0x2101L) != 0) {
                    if (trailerEnabled) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                countryCheckImageSize = (trailerEnabled) ? countryCheckImage.getResources().getDimension(R.dimen.country_check_circle_width_height) : countryCheckImage.getResources().getDimension(R.dimen.unselected_country_check_circle_width_height);
                countryCheckImageDrawable = (trailerEnabled) ? DrawableUtils.getDrawable(countryCheckImage.getContext(), R.drawable.ic_check) : null;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                double tonnageTrailer = 0.0;
                if (viewModel != null) {
                    // read viewModel.tonnageTrailer
                    tonnageTrailer = viewModel.getTonnageTrailer();
                }
                valueTextValue = valueText.getResources().getString(R.string.tonnage_unit, tonnageTrailer);
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tonnageTrailerSelected
                    tonnageTrailerSelected = viewModel.getTonnageTrailerSelected();
                }
                if ((dirtyFlags & 0x2041L) != 0) {
                    if (tonnageTrailerSelected) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // tonnageTrailerSelected, bit 0x40, sizes the tonnage image, moves its frame, and
                // shows the selected mark and label.
                tonnageImageSize = (tonnageTrailerSelected) ? tonnageImage.getResources().getDimension(R.dimen.tonnage_size_selected) : tonnageImage.getResources().getDimension(R.dimen.tonnage_size);
                tonnageIconFrameMargin = (tonnageTrailerSelected) ? tonnageIconFrame.getResources().getDimension(R.dimen.tonnage_icon_margin_selected) : tonnageIconFrame.getResources().getDimension(R.dimen.tonnage_icon_top_margin);
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                boolean featureAvailable = false;
                if (viewModel != null) {
                    // read viewModel.featureAvailable
                    featureAvailable = viewModel.getFeatureAvailable();
                }
                if ((dirtyFlags & 0x2005L) != 0) {
                    if (featureAvailable) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // An unavailable feature keeps the views visible but at 0.75 alpha and dimmed.
                // With no view model, featureAvailable stays false, so the panel starts out
                // dimmed.
                alpha = (featureAvailable) ? 1.0f : 0.75f;
                featureUnavailable = !featureAvailable;
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                double tonnageSeekValue = 0.0;
                if (viewModel != null) {
                    // read viewModel.tonnageSeekValue
                    tonnageSeekValue = viewModel.getTonnageSeekValue();
                }
                // Of the property bits, 0x3001 contains only 0x1000. The label under the seek bar
                // shows tonnageSeekValue, which is a separate property from the tonnageEdit that
                // positions the bar.
                tonnageSeekValueText = tonnageUnitLabel.getResources().getString(R.string.tonnage_unit, tonnageSeekValue);
            }
        }
        // Listeners are attached only on a full invalidation, never on a single property change.
        // Each such pass sets a new seek bar listener around tonnageChangeHandler.
        if ((dirtyFlags & 0x2000L) != 0) {
            // rootLayout carries the ADR toggle, and footerRow below carries the trailer toggle.
            this.rootLayout.setOnClickListener(this.adrClickListener);
            this.axisLayout.setOnClickListener(this.axisClickListener);
            this.gvmLayout.setOnClickListener(this.gvmClickListener);
            this.decrementButton.setOnClickListener(this.decrementClickListener);
            this.incrementButton.setOnClickListener(this.incrementClickListener);
            // Only the progress callback is supplied; the start, stop and attribute-change slots
            // stay null, so the seek bar reports moves and nothing else.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.rangeSeekBar, null, null, this.tonnageChangeHandler, null);
            this.footerRow.setOnClickListener(this.trailerClickListener);
        }
        // Write phase, using the same masks as the read phase, so a view is touched only when the
        // value behind it was recomputed in this pass.
        if ((dirtyFlags & 0x2011L) != 0) {
            this.checkIcon.setVisibility(ViewUtils.toVisibility(tonnageAxisSelected));
            this.tonnageLabel.setVisibility(ViewUtils.toVisibility(tonnageAxisSelected));
            BindingAdapters.setMargins(this.trailerIconFrame, trailerIconFrameMargin, 0.0f, 0.0f, 0.0f);
            BindingAdapters.setWidth(this.trailerIcon, trailerIconSize);
            BindingAdapters.setHeight(this.trailerIcon, trailerIconSize);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            BindingAdapters.setMargins(this.tonnageIconFrame, tonnageIconFrameMargin, 0.0f, 0.0f, 0.0f);
            BindingAdapters.setWidth(this.tonnageImage, tonnageImageSize);
            BindingAdapters.setHeight(this.tonnageImage, tonnageImageSize);
            this.tonnageSelectedMark.setVisibility(ViewUtils.toVisibility(tonnageTrailerSelected));
            this.tonnageSelectedLabel.setVisibility(ViewUtils.toVisibility(tonnageTrailerSelected));
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // View.setAlpha exists from API 11 on. Below that level the alpha step is skipped, and
            // only setDimmed marks the views.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.tonnageImage.setAlpha(alpha);
                this.countryImage.setAlpha(alpha);
                this.axisIcon.setAlpha(alpha);
                this.trailerIcon.setAlpha(alpha);
                this.minValueText.setAlpha(alpha);
                this.maxValueText.setAlpha(alpha);
                this.valueText.setAlpha(alpha);
            }
            // The dimming reaches two check images that get no alpha, and the alpha reaches three
            // texts that get no dimming.
            BindingAdapters.setDimmed(this.tonnageImage, featureUnavailable);
            BindingAdapters.setDimmed(this.countryCheckImage, featureUnavailable);
            BindingAdapters.setDimmed(this.countryImage, featureUnavailable);
            BindingAdapters.setDimmed(this.countryCheckIcon, featureUnavailable);
            BindingAdapters.setDimmed(this.axisIcon, featureUnavailable);
            BindingAdapters.setDimmed(this.trailerIcon, featureUnavailable);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            BindingAdapters.setWidth(this.countryCheckImage, countryCheckImageSize);
            BindingAdapters.setHeight(this.countryCheckImage, countryCheckImageSize);
            // When trailerEnabled is false, the null drawable leaves the smaller check circle
            // empty.
            this.countryCheckImage.setImageDrawable(countryCheckImageDrawable);
            this.valueText.setVisibility(ViewUtils.toVisibility(trailerEnabled));
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            BindingAdapters.setWidth(this.countryImage, countryImageSize);
            BindingAdapters.setHeight(this.countryImage, countryImageSize);
            BindingAdapters.setWidth(this.countryCheckIcon, countryCheckIconSize);
            BindingAdapters.setHeight(this.countryCheckIcon, countryCheckIconSize);
            this.countryCheckIcon.setImageDrawable(countryCheckIconDrawable);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            BindingAdapters.setMargins(this.axisIconFrame, axisIconFrameMargin, 0.0f, 0.0f, 0.0f);
            this.gvmLabel.setVisibility(ViewUtils.toVisibility(tonnageGvmSelected));
            BindingAdapters.setWidth(this.axisIcon, axisIconSize);
            BindingAdapters.setHeight(this.axisIcon, axisIconSize);
            this.axisCheckIcon.setVisibility(ViewUtils.toVisibility(tonnageGvmSelected));
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.tonnageUnitLabel, tonnageSeekValueText);
        }
        // A setProgress here makes the seek bar call onProgressChanged with fromUser false, which
        // that method ignores, so the view model is not told about its own value.
        if ((dirtyFlags & 0x2801L) != 0) {
            // only move the seek bar when the progress actually differs
            if (tonnageProgress != this.rangeSeekBar.getProgress()) {
                this.rangeSeekBar.setProgress(tonnageProgress);
            }
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.minValueText, minValueTextValue);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.valueCard.setVisibility(ViewUtils.toVisibility(showTonnageSelectState));
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.maxValueText, maxValueTextValue);
        }
        // valueText gets its text here under 0x80 while its visibility is set under 0x100 above,
        // so either property alone updates only its own aspect.
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000;
        }
        requestRebind();
    }
}
