/*
 * Fills a ban card layout from a BanViewModel and sends clicks on the card back to that model.
 * setViewModel() and property changes reported through onFieldChange() set bits in dirtyFlags
 * under the object lock and request a rebind. executeBindings() later takes and clears those bits
 * and pushes only the affected groups of values to the views: ban details, simplified-view layout,
 * the sub type label and the report icon state. Four ClickHandler listeners, attached on the
 * full-rebind pass, feed onClick(), which calls the view model according to the source id. The
 * constructor must end with invalidateAll() so the first pass binds everything.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.model.BanSubType;
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;
import com.fendelio.s.eltelio.countries.model.Country;
import callback.ClickHandler;
import de.hdodenhof.circleimageview.CircleImageView;
import ui.ScreenPosition;
import adapters.BindingAdapters;

/**
 * Extends BanDetailBinding, which receives the view references in its constructor, and serves as
 * the ClickCallback for its own four listeners.
 */
public class BanCardBinding extends BanDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Maps ids of layout views that carry no binding expression to slots 15 to 20 of the array
     * that mapBindings() fills, so the constructor can hand them to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 15);
        sViewsWithIds.put(R.id.guideline2, 16);
        sViewsWithIds.put(R.id.expand_arrow, 17);
        sViewsWithIds.put(R.id.expand_info, 18);
        sViewsWithIds.put(R.id.bottom_separator_barrier, 19);
        sViewsWithIds.put(R.id.bottom_separator, 20);
    }

    /**
     * Bits: 0x1 view model, 0x2 simplified view, 0x4 sub type, 0x8 report enabled, 0x10 full
     * rebind. All bits are set until the constructor's invalidateAll() replaces them.
     */
    public long dirtyFlags = -1L;

    // views
    public final CircleImageView avatarImage;

    /**
     * Each listener is created once in the constructor, and the same instance is attached to its
     * view on a full rebind.
     */
    public final View.OnClickListener reportClickListener;

    public final View.OnClickListener toggleClickListener;

    public final View.OnClickListener actionClickListener;

    public final View.OnClickListener cardClickListener;

    /**
     * Maps the inflated root's views into an array, then delegates to the private constructor.
     */
    public BanCardBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() returns 21 slots: 0 to 14 for views tagged in the layout, and 15 to 20 for
        // the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private BanCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model, registered in
        // setViewModel() and dispatched in onFieldChange().
        super(bindingComponent, root, 1
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (View) bindings[20]
                , (Barrier) bindings[19]
                , (TextView) bindings[5]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (FrameLayout) bindings[1]
                , (View) bindings[4]
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Clears the layout tags that mapBindings() used to locate these views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.bannerFrame.setTag(null);
        this.spacer.setTag(null);
        this.dateView.setTag(null);
        this.detailsRow.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        // Storing this binding under the dataBinding tag lets the library return it for the root
        // view later, for example through DataBindingUtil.getBinding().
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.reportClickListener = new ClickHandler(this, 2);
        this.toggleClickListener = new ClickHandler(this, 3);
        this.actionClickListener = new ClickHandler(this, 4);
        this.cardClickListener = new ClickHandler(this, 1);
        // Runs last so the listeners already exist when the first pass attaches them under bit
        // 0x10.
        invalidateAll();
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
            // Only the full-rebind bit is set. Every section mask in executeBindings() includes 0x10, and the
            // click listeners are attached only on this bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BanViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a view model property change into its dirty bit. A true return makes the library
     * schedule a rebind, while an unknown property returns false and is ignored.
     */
    private boolean onChangeViewModel(BanViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x1 is part of every value mask in executeBindings(), so a whole-model
                    // change recomputes all view groups, but not the listener attachment, which
                    // needs 0x10.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // simplified view
        else if (fieldId == BR.simplifiedView) {
            synchronized (this) {
                    // 0x2 appears only in mask 0x13, so only the simplified layout's visibility,
                    // margins and padding are redone.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // ban sub type
        else if (fieldId == BR.areaType) {
            synchronized (this) {
                    // 0x4 appears only in mask 0x15, the subtitle section.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // report enabled
        else if (fieldId == BR.reportBanEnabled) {
            synchronized (this) {
                    // 0x8 appears only in mask 0x19, the iconLeft background and enabled state.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BanViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its vm property changed; requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId == 1) {
            BanViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCardClicked();
            }
        } else if (sourceId == 2) {
            BanViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                ScreenPosition.fromView(this.rootLayout);
                // Report and toggle clicks pass the card's screen position, taken from rootLayout
                // at click time, to the view model.
                ScreenPosition position = ScreenPosition.fromView(this.rootLayout);
                viewModel.reportBan(position);
            }
        } else if (sourceId == 3) {
            BanViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                ScreenPosition.fromView(this.rootLayout);
                // executeBindings() disables iconLeft while report ban is not enabled.
                viewModel.onReportClicked(ScreenPosition.fromView(this.rootLayout));
            }
        } else if (sourceId == 4) {
            BanViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Source 4 comes from iconRight.
                viewModel.openBanInfo();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel() runs in the meantime.
        BanViewModel viewModel = this.viewModel;
        java.lang.String viewModelBanKey;
        boolean viewModelBanIsTonnageGvmAvailable;
        boolean viewModelBanIsTonnageAxisAvailable;
        java.lang.Float viewModelBanTonnageGvmValue;
        boolean viewModelBanIsTonnageTrailerAvailable;
        boolean viewModelBanIsAdr;
        boolean viewModelBanIsTemperatureAvailable;
        int reportIconRes;
        boolean hasTonnageGvmValue;
        java.lang.String tonnageTrailerText;
        java.lang.String banCountryName;
        int banCountryFlag;
        BanSubType viewModelBanSubType;
        boolean hasBanSubType;
        boolean viewModelReportBanEnabled;
        java.lang.String tonnageAxisText;
        java.lang.String temperatureText;
        Drawable reportIconBackground;
        java.lang.String banHoursText;
        float dateLabelMargin;
        boolean notSimplifiedView;
        float dateViewMargin;
        float detailsLabelMargin;
        float detailsViewMargin;

        // 0x1f covers the five external bits; when none is set, every value takes its empty
        // default and no view section below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x11 means a new view model or a full rebind; only then are the ban fields read and
            // formatted.
            long banFlags = dirtyFlags & 0x11L;
            if (banFlags != 0) {
                Ban viewModelBan;
                boolean viewModelReportAvailable;
                // A null view model gives a null key, a null ban and report not available.
                if (viewModel != null) {
                    viewModelBanKey = viewModel.getBanKey();
                    viewModelBan = viewModel.getBan();
                    viewModelReportAvailable = viewModel.getReportAvailable();
                } else {
                    viewModelReportAvailable = false;
                    viewModelBanKey = null;
                    viewModelBan = null;
                }
                if (banFlags != 0) {
                    // Bits from 0x20 upward are set on the local copy only and record which branch
                    // a value took; of these, only 0x1000 is read later, to decide whether the GVM
                    // text is formatted.
                    dirtyFlags |= viewModelReportAvailable ? 0x4000L : 0x2000L;
                }
                java.lang.Float viewModelBanTonnageAxisValue;
                Country viewModelBanCountry;
                java.lang.Float viewModelBanTemperatureValue;
                java.lang.String viewModelBanTimeStart;
                java.lang.Float viewModelBanTonnageTrailerValue;
                java.lang.String viewModelBanTimeEnd;
                // A null ban leaves every availability flag false and every value null, so the
                // four labels and the ADR title take their visibility from false.
                if (viewModelBan != null) {
                    viewModelBanIsTonnageGvmAvailable = viewModelBan.isTonnageGvmAvailable();
                    viewModelBanTonnageAxisValue = viewModelBan.getTonnageAxisValue();
                    viewModelBanCountry = viewModelBan.getCountry();
                    viewModelBanIsTonnageAxisAvailable = viewModelBan.isTonnageAxisAvailable();
                    viewModelBanTemperatureValue = viewModelBan.getTemperatureValue();
                    viewModelBanTonnageGvmValue = viewModelBan.getTonnageGvmValue();
                    viewModelBanTimeStart = viewModelBan.getTimeStart();
                    viewModelBanTonnageTrailerValue = viewModelBan.getTonnageTrailerValue();
                    viewModelBanIsTonnageTrailerAvailable = viewModelBan.isTonnageTrailerAvailable();
                    viewModelBanIsAdr = viewModelBan.isAdr();
                    viewModelBanIsTemperatureAvailable = viewModelBan.isTemperatureAvailable();
                    viewModelBanTimeEnd = viewModelBan.getTimeEnd();
                } else {
                    viewModelBanIsTonnageGvmAvailable = false;
                    viewModelBanIsTonnageAxisAvailable = false;
                    viewModelBanIsTonnageTrailerAvailable = false;
                    viewModelBanIsAdr = false;
                    viewModelBanIsTemperatureAvailable = false;
                    viewModelBanTimeEnd = null;
                    viewModelBanTonnageAxisValue = null;
                    viewModelBanCountry = null;
                    viewModelBanTemperatureValue = null;
                    viewModelBanTonnageGvmValue = null;
                    viewModelBanTimeStart = null;
                    viewModelBanTonnageTrailerValue = null;
                }
                // Report availability picks only the icon image; whether iconLeft is enabled, and
                // which background it gets, comes from the separate report-enabled property below.
                reportIconRes = viewModelReportAvailable ? R.drawable.ic_report : R.drawable.ic_report_lock;
                // These label strings are formatted even when the value is unavailable; the
                // matching availability flag, not the text, decides each label's visibility.
                tonnageAxisText = this.labelTwo.getResources().getString(R.string.tonnage_unit, viewModelBanTonnageAxisValue);
                temperatureText = this.labelOne.getResources().getString(R.string.temperature_unit, viewModelBanTemperatureValue);
                // GVM text is handled differently. A value such as 7.5 sets 0x1000 and is
                // formatted with tonnage_unit further down, while a null value sets 0x800 and
                // labelThree gets an empty string.
                hasTonnageGvmValue = viewModelBanTonnageGvmValue != null;
                tonnageTrailerText = this.labelFour.getResources().getString(R.string.tonnage_unit, viewModelBanTonnageTrailerValue);
                banHoursText = this.dateView.getResources().getString(R.string.ban_hours_period, viewModelBanTimeStart, viewModelBanTimeEnd);
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= hasTonnageGvmValue ? 0x1000L : 0x800L;
                }
                // A ban without a country binds a null name and flag resource 0.
                if (viewModelBanCountry != null) {
                    banCountryName = viewModelBanCountry.getName();
                    banCountryFlag = viewModelBanCountry.getFlag();
                } else {
                    banCountryFlag = 0;
                    banCountryName = null;
                }
            } else {
                viewModelBanIsTonnageGvmAvailable = false;
                hasTonnageGvmValue = false;
                banCountryFlag = 0;
                reportIconRes = 0;
                viewModelBanIsTonnageAxisAvailable = false;
                viewModelBanIsTonnageTrailerAvailable = false;
                viewModelBanIsAdr = false;
                viewModelBanIsTemperatureAvailable = false;
                banHoursText = null;
                temperatureText = null;
                tonnageTrailerText = null;
                banCountryName = null;
                viewModelBanKey = null;
                viewModelBanTonnageGvmValue = null;
                tonnageAxisText = null;
            }

            // 0x13 means a new view model, a simplified-view change or a full rebind.
            long simplifiedFlags = dirtyFlags & 0x13L;
            if (simplifiedFlags != 0) {
                boolean viewModelSimplifiedView;
                if (viewModel != null) {
                    viewModelSimplifiedView = viewModel.isSimplifiedView();
                } else {
                    viewModelSimplifiedView = false;
                }
                if (simplifiedFlags != 0) {
                    if (viewModelSimplifiedView) {
                        dirtyFlags |= 0x100L | 0x400L | 0x1_0000L | 0x4_0000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x200L | 0x8000L | 0x2_0000L;
                    }
                }
                // notSimplifiedView drives the visibility of the status view, spacer and avatar,
                // and each margin picks either the simplified or the normal dimension resource.
                notSimplifiedView = !viewModelSimplifiedView;
                // getDimension() returns pixels as a float, which is why detailsLabelMargin is
                // rounded before it becomes an int padding.
                detailsLabelMargin = this.detailsRow.getResources().getDimension(viewModelSimplifiedView
                        ? R.dimen.ban_card_simplified_label_margin : R.dimen.ban_card_label_margin);
                dateViewMargin = this.dateView.getResources().getDimension(viewModelSimplifiedView
                        ? R.dimen.ban_card_simplified_view_margin : R.dimen.ban_card_view_margin);
                detailsViewMargin = this.detailsRow.getResources().getDimension(viewModelSimplifiedView
                        ? R.dimen.ban_card_simplified_view_margin : R.dimen.ban_card_view_margin);
                dateLabelMargin = this.dateView.getResources().getDimension(viewModelSimplifiedView
                        ? R.dimen.ban_card_simplified_label_margin : R.dimen.ban_card_label_margin);
            } else {
                // Outside this mask the margins stay 0, but they are never applied, because the
                // 0x13 section below is skipped.
                dateLabelMargin = 0f;
                dateViewMargin = 0f;
                notSimplifiedView = false;
                detailsViewMargin = 0f;
                detailsLabelMargin = 0f;
            }

            // 0x15 means a new view model, a sub type change or a full rebind.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read the delegated ban sub type property
                    viewModelBanSubType = viewModel.getAreaType();
                } else {
                    viewModelBanSubType = null;
                }
                // hasBanSubType sets subtitleView's visibility; a null sub type also clears its
                // text below.
                hasBanSubType = viewModelBanSubType != null;
            } else {
                viewModelBanSubType = null;
                hasBanSubType = false;
            }

            // 0x19 means a new view model, a report-enabled change or a full rebind.
            long reportEnabledFlags = dirtyFlags & 0x19L;
            if (reportEnabledFlags != 0) {
                if (viewModel != null) {
                    // read the delegated report enabled property
                    viewModelReportBanEnabled = viewModel.getReportBanEnabled();
                } else {
                    viewModelReportBanEnabled = false;
                }
                if (reportEnabledFlags != 0) {
                    dirtyFlags |= viewModelReportBanEnabled ? 0x40L : 0x20L;
                }
                // The background is resolved against iconLeft's context, choosing the normal or
                // the unavailable background from the enabled flag.
                reportIconBackground = DrawableUtils.getDrawable(this.iconLeft.getContext(), viewModelReportBanEnabled
                        ? R.drawable.ban_action_icons_background
                        : R.drawable.unavailable_ban_action_icons_background);
            } else {
                viewModelReportBanEnabled = false;
                reportIconBackground = null;
            }
        } else {
            // With no external bit set, every local still gets a default so it is assigned, and
            // none of the view sections below runs.
            banHoursText = null;
            temperatureText = null;
            viewModelBanIsTonnageGvmAvailable = false;
            hasTonnageGvmValue = false;
            tonnageTrailerText = null;
            banCountryName = null;
            banCountryFlag = 0;
            dateLabelMargin = 0f;
            viewModelBanKey = null;
            dateViewMargin = 0f;
            notSimplifiedView = false;
            reportIconRes = 0;
            detailsViewMargin = 0f;
            viewModelBanIsTonnageAxisAvailable = false;
            viewModelBanTonnageGvmValue = null;
            tonnageAxisText = null;
            viewModelBanIsTonnageTrailerAvailable = false;
            viewModelBanIsAdr = false;
            viewModelBanIsTemperatureAvailable = false;
            detailsLabelMargin = 0f;
            viewModelBanSubType = null;
            hasBanSubType = false;
            viewModelReportBanEnabled = false;
            reportIconBackground = null;
        }

        java.lang.String tonnageGvmText;
        // Formatted only when 0x1000 was set above, that is, when the ban has a non-null GVM
        // value.
        if ((dirtyFlags & 0x1000L) != 0) {
            tonnageGvmText = this.labelThree.getResources().getString(R.string.tonnage_unit, viewModelBanTonnageGvmValue);
        } else {
            tonnageGvmText = null;
        }
        // Outside a ban rebind the GVM text stays null; it goes unused then, because the ban
        // section is skipped.
        long banBindFlags = dirtyFlags & 0x11L;
        if (banBindFlags != 0) {
            if (!hasTonnageGvmValue) {
                tonnageGvmText = "";
            }
        } else {
            tonnageGvmText = null;
        }

        if (banBindFlags != 0) {
            // The ban's ADR flag sets titleView's visibility.
            this.titleView.setVisibility(ViewUtils.visibilityOf(viewModelBanIsAdr));
            TextViewBindingAdapter.setText(this.statusView, banCountryName);
            TextViewBindingAdapter.setText(this.dateView, banHoursText);
            BindingAdapters.setImageRes(this.avatarImage, banCountryFlag);
            BindingAdapters.setImageRes(this.iconLeft, reportIconRes);
            TextViewBindingAdapter.setText(this.labelOne, temperatureText);
            this.labelOne.setVisibility(ViewUtils.visibilityOf(viewModelBanIsTemperatureAvailable));
            TextViewBindingAdapter.setText(this.labelTwo, tonnageAxisText);
            this.labelTwo.setVisibility(ViewUtils.visibilityOf(viewModelBanIsTonnageAxisAvailable));
            TextViewBindingAdapter.setText(this.labelThree, tonnageGvmText);
            this.labelThree.setVisibility(ViewUtils.visibilityOf(viewModelBanIsTonnageGvmAvailable));
            TextViewBindingAdapter.setText(this.labelFour, tonnageTrailerText);
            this.labelFour.setVisibility(ViewUtils.visibilityOf(viewModelBanIsTonnageTrailerAvailable));
            // setTransitionName() exists from API 21 onward; the ban key becomes the card's
            // transition name.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootLayout.setTransitionName(viewModelBanKey);
            }
        }
        // Runs for a new view model, a sub type change or a full rebind.
        if ((dirtyFlags & 0x15L) != 0) {
            this.subtitleView.setVisibility(ViewUtils.visibilityOf(hasBanSubType));
            TextView view = this.subtitleView;
            if (viewModelBanSubType == null) {
                view.setText(null);
            } else {
                // Sub types other than the three listed leave subtitleView's text as it was.
                switch (viewModelBanSubType) {
                    case COUNTRY:
                        view.setText(R.string.area_type_country);
                        break;
                    case REGIONAL:
                        view.setText(R.string.area_type_regional);
                        break;
                    case AREA_ROAD:
                        view.setText(R.string.area_type_area_road);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs for a new view model, a simplified-view change or a full rebind, and redoes
        // visibility, margins and padding.
        if ((dirtyFlags & 0x13L) != 0) {
            this.statusView.setVisibility(ViewUtils.visibilityOf(notSimplifiedView));
            this.spacer.setVisibility(ViewUtils.visibilityOf(notSimplifiedView));
            BindingAdapters.setMargins(this.dateView, dateLabelMargin, 0f, dateViewMargin, dateViewMargin);
            View detailsRow = this.detailsRow;
            // round the bottom padding to the nearest pixel, keeping non-zero values visible
            int roundedPadding = (int) (0.5f + detailsLabelMargin);
            // Example: 0.3 px gives (int) 0.8 = 0 and becomes 1; -0.7 gives (int) -0.2 = 0 and
            // becomes -1; 2.6 gives 3; exactly 0 stays 0.
            int bottomPadding = roundedPadding != 0 ? roundedPadding
                    : detailsLabelMargin == 0f ? 0 : detailsLabelMargin > 0f ? 1 : -1;
            // Only the bottom padding changes; the other three sides are read back from the view,
            // so they keep their current values.
            detailsRow.setPadding(detailsRow.getPaddingLeft(), detailsRow.getPaddingTop(), detailsRow.getPaddingRight(), bottomPadding);
            // detailsRow gets the same pattern of margin arguments as dateView above: the label
            // margin first, 0, then the view margin twice.
            BindingAdapters.setMargins(this.detailsRow, detailsLabelMargin, 0f, detailsViewMargin, detailsViewMargin);
            this.avatarImage.setVisibility(ViewUtils.visibilityOf(notSimplifiedView));
        }
        // Listeners are attached only on the full-rebind bit that invalidateAll() sets; a later
        // setViewModel() does not reattach them, and none is needed, because onClick() reads
        // this.viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bannerFrame.setOnClickListener(this.reportClickListener);
            this.rootLayout.setOnClickListener(this.cardClickListener);
            this.iconLeft.setOnClickListener(this.toggleClickListener);
            this.iconRight.setOnClickListener(this.actionClickListener);
        }
        // Applies the background and enabled state computed from the report-enabled property.
        if ((dirtyFlags & 0x19L) != 0) {
            this.iconLeft.setBackground(reportIconBackground);
            this.iconLeft.setEnabled(viewModelReportBanEnabled);
        }
    }
}
