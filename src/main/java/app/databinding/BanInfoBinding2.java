/*
 * Binds a ban-details screen to a BanInfoViewModel. The constructor maps the inflated view tree
 * into fields, and changes are recorded as bits in dirtyFlags. On executeBindings only the values
 * whose bits are set are recomputed, then pushed into views and four included bindings.
 * setViewModel and onFieldChange only set bits and request a rebind, while invalidateAll sets the
 * bit that every view update block tests, so the first pass after construction fills every view.
 * Taps on the map toggle, the premium row and the translate button come back through onClick,
 * which forwards them to the view model and its listener.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import app.premium.PremiumState;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import analytics.AnalyticsLogger;
import adapters.BindingAdapters;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.repository.model.BanType;
import com.fendelio.s.eltelio.bans.view.ScrollableMapView;
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Implements ClickHandler.ClickCallback so the three click listeners built in the constructor can
 * route taps to onClick by id.
 */
public class BanInfoBinding2 extends BanInfoBinding implements ClickHandler.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final TextView banIdText;
    public final View.OnClickListener mapClickListener;
    public final TextView premiumText;
    public final View.OnClickListener premiumClickListener;
    public final Group roadsGroup;
    public final ImageView logoImage;
    public final TextView translateButton;
    public final View.OnClickListener translateClickListener;
    /**
     * Bits set by change notifications: 1 for a replaced view model or all properties, 2 to 16 for
     * the included bindings, 64 for date, 128 for currentBan, 256 for useNativeAds, 512 for
     * mapAvailable, 1024 for satelliteBtnImageRes, 2048 for visibleTranslate, 4096 for field id 52
     * and 8192 for full invalidation. Higher bits are added only inside executeBindings, to record
     * which branch a value took. Apart from the first assignment in the constructor, it is written
     * while holding the lock on this binding.
     */
    public long dirtyFlags;

    static {
        // The table has 29 slots. Slot 0 (the root) includes simple_toolbar as binding 20, slot 1
        // includes the header and country-header layouts as 21 and 22, and slot 2 includes
        // view_ban_content as 23.
        IncludedLayouts includedLayouts = new IncludedLayouts(29);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{20}, new int[]{R.layout.simple_toolbar});
        includedLayouts.setIncludes(1, new String[]{"view_ban_header", "view_ban_details_country_header"}, new int[]{21, 22}, new int[]{R.layout.view_ban_header, R.layout.view_ban_details_country_header});
        includedLayouts.setIncludes(2, new String[]{"view_ban_content"}, new int[]{23}, new int[]{R.layout.view_ban_content});
        // Views that are located by their id rather than by a binding tag, placed in slots 24 to
        // 28 of the same table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.scroll_view, 24);
        sparseIntArray.put(R.id.ban_info_guideline_left, 25);
        sparseIntArray.put(R.id.ban_info_guideline_right, 26);
        sparseIntArray.put(R.id.content_roads_divider, 27);
        sparseIntArray.put(R.id.empty_view, 28);
    }

    public BanInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 29 entries, which the private constructor
        // casts by slot index. These indices must agree with INCLUDES and VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }

    private BanInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves observable slots 0 to 4, matching the ids used by
        // setViewModel and onFieldChange.
        super(bindingComponent, root, 5, (TemplateView) bindings[4], (AdView) bindings[5], (TextView) bindings[3], (BanInfoBinding3) bindings[23], (BanItemBinding3) bindings[22], (Guideline) bindings[25], (Guideline) bindings[26], (BansHeaderBinding3) bindings[21], (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (ToolbarBinding) bindings[20], (LinearLayout) bindings[12], (View) bindings[15], (View) bindings[27], (View) bindings[6], (View) bindings[28], (ImageView) bindings[11], (ImageView) bindings[10], (ScrollableMapView) bindings[9], (ScrollView) bindings[24], (LinearLayout) bindings[18]);
        // This value is replaced by 8192 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        this.nativeAdView.setTag(null);
        this.adView.setTag(null);
        this.titleView.setTag(null);
        // Each included binding is registered as contained, so a rebind it requests is routed to
        // this binding. The null checks skip an include that mapBindings did not produce.
        ViewDataBinding containingBinding = this.infoSection;
        if (containingBinding != null) {
            setContainedBinding(containingBinding);
        }
        ViewDataBinding containingBinding2 = this.detailSection;
        if (containingBinding2 != null) {
            setContainedBinding(containingBinding2);
        }
        ViewDataBinding containingBinding3 = this.routeSection;
        if (containingBinding3 != null) {
            setContainedBinding(containingBinding3);
        }
        this.contentLayout.setTag(null);
        this.distanceText.setTag(null);
        this.bansText.setTag(null);
        ViewDataBinding containingBinding4 = this.includedBar;
        if (containingBinding4 != null) {
            setContainedBinding(containingBinding4);
        }
        this.actionRow.setTag(null);
        this.firstDivider.setTag(null);
        this.thirdDivider.setTag(null);
        this.upArrow.setTag(null);
        this.downArrow.setTag(null);
        this.mapView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ImageView imageView = (ImageView) bindings[13];
        this.logoImage = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[14];
        this.premiumText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[16];
        this.banIdText = textView2;
        textView2.setTag(null);
        Group group = (Group) bindings[17];
        this.roadsGroup = group;
        group.setTag(null);
        TextView textView3 = (TextView) bindings[19];
        this.translateButton = textView3;
        textView3.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.footerLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so it can be
        // retrieved from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 3, 1 and 2 are the cases that onClick switches on: translate, map type and premium
        // respectively.
        this.translateClickListener = new ClickHandler(this, 3);
        this.mapClickListener = new ClickHandler(this, 1);
        this.premiumClickListener = new ClickHandler(this, 2);
        // Schedules the first full bind by setting flag 8192 and invalidating every included
        // binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeIncludedHeader((BansHeaderBinding3) object, fieldId);
                    }
                    return onChangeIncludedItem((BanItemBinding3) object, fieldId);
                }
                return onChangeIncludedInfo((BanInfoBinding3) object, fieldId);
            }
            return onChangeIncludedBar((ToolbarBinding) object, fieldId);
        }
        return onChangeViewModel((BanInfoViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(BanInfoViewModel viewModel) {
        // Registering at slot 0 subscribes to the new view model's property changes and drops the
        // listener on the previous one, so later notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Flag 1 is part of every view update mask, so a new view model recomputes all derived
        // values on the next pass. BR.vm tells observers of this binding that its vm property
        // changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                BanInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // LinkedHashMap keeps the event parameters in the order they are inserted:
                    // banId, isEco, country, language.
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    Long banId = viewModel.getBan().getId();
                    map.put("banId", banId);
                    Boolean isEco = viewModel.isEco();
                    map.put("isEco", isEco);
                    String country = Locale.getDefault().getCountry();
                    map.put("country", country);
                    String language = Locale.getDefault().getLanguage();
                    map.put("language", language);
                    AnalyticsLogger.logEvent("map_premium_required", map, null);
                    viewModel.listener.onPremiumRequired(!viewModel.isEco());
                }
            } else if (i == 3) {
                BanInfoViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onTranslateClick();
                }
            }
            return;
        }
        BanInfoViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
            viewModel3.listener.onMapTypeClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        // The flags are copied and cleared in one locked step. A bit set by another thread after
        // this point is therefore kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BanInfoViewModel viewModel = this.viewModel;
        long adsFlag = 33554432L;
        int actionRowColor;
        Drawable logoDrawable;
        boolean adsVisible;
        String translateText;
        boolean translateEnabled;
        int mapIcon;
        Ban ban;
        String roadsText;
        boolean footerVisible;
        String premiumTitle;
        BanType banType;
        boolean roadsInformation;
        String banIdLabel;
        boolean premiumRowVisible;
        String date;
        boolean mapAccess;
        // 0x3fc1 covers flag 1, flags 64 through 4096 and flag 8192. When only toolbar or
        // included-binding bits are set, every view model read is skipped.
        if ((0x3fc1L & dirtyFlag) != 0L) {
            // Eco styling is recomputed only when the view model was replaced or on full
            // invalidation. A null view model is treated as not eco.
            long ecoFlags = 0x2001L & dirtyFlag;
            if (ecoFlags != 0L) {
                boolean isEco;
                if (viewModel != null) {
                    isEco = viewModel.isEco();
                } else {
                    isEco = false;
                }
                if (ecoFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (isEco) {
                        flags = dirtyFlag | 0x8000L | 0x80000L;
                        extraFlags = 8388608L;
                    } else {
                        flags = dirtyFlag | 0x4000L | 0x40000L;
                        extraFlags = 4194304L;
                    }
                    dirtyFlag = flags | extraFlags;
                }
                // Eco selects the premium-plus text, the benefits accent colour and the green
                // logo. Otherwise the gold text, the premium banner colour and the gold logo are
                // used.
                premiumTitle = this.premiumText.getResources().getString(isEco ? R.string.available_in_premium_plus : R.string.available_in_premium_gold);
                actionRowColor = getColorFromResource(this.actionRow, isEco ? R.color.benefits_accent_color : R.color.premium_banner_background);
                logoDrawable = DrawableUtils.getDrawable(this.logoImage.getContext(), isEco ? R.drawable.logo_green : R.drawable.bans_gold);
            } else {
                premiumTitle = null;
                actionRowColor = 0;
                logoDrawable = null;
            }
            long adsFlags = 0x2101L & dirtyFlag;
            // adsVisible starts true and is cleared in three cases: there is no view model; the
            // model is not eco and premiumState has ads disabled; or the model is eco and
            // premiumState reports isPremium or isIxsaLixPremium. For example, a non-eco model
            // with ads enabled keeps true, while an eco model whose premiumState.isPremium() is
            // true ends false.
            adsVisible = true;
            if (adsFlags != 0L) {
                if (viewModel != null) {
                    if (viewModel.isEco() || !viewModel.premiumState.isAdsEnabled()) {
                        if (viewModel.isEco()) {
                            PremiumState premiumState = viewModel.premiumState;
                            if (premiumState.isPremium() || premiumState.isIxsaLixPremium()) {
                                adsVisible = false;
                            }
                        } else {
                            adsVisible = false;
                        }
                    }
                } else {
                    adsVisible = false;
                }
                if (adsFlags != 0L) {
                    long flags;
                    // When ads are visible, 0x200000 and 0x2000000 are added, and the 0x2200000
                    // test below matches both. When hidden, 0x100000 and 0x1000000 are added,
                    // which match neither, so the native and banner flags stay false.
                    if (adsVisible) {
                        flags = dirtyFlag | 0x200000L;
                    } else {
                        flags = dirtyFlag | 0x100000L;
                        adsFlag = 16777216L;
                    }
                    dirtyFlag = flags | adsFlag;
                }
            } else {
                adsVisible = false;
            }
            // Footer visibility follows getVisibleTranslate and is refreshed on flag 2048, on a
            // new view model or on full invalidation.
            if ((0x2801L & dirtyFlag) != 0L && viewModel != null) {
                footerVisible = viewModel.getVisibleTranslate();
            } else {
                footerVisible = false;
            }
            if ((dirtyFlag & 0x2201L) != 0L) {
                if (viewModel != null) {
                    mapAccess = viewModel.isMapAvailable();
                } else {
                    mapAccess = false;
                }
                // The premium row is shown exactly when the map is unavailable. A null view model
                // counts as no map access, so the row is shown.
                premiumRowVisible = !mapAccess;
            } else {
                mapAccess = false;
                premiumRowVisible = false;
            }
            if ((dirtyFlag & 0x3001L) != 0L) {
                // A null view model counts as not loading, so the translate button is enabled. It
                // is disabled while isLoading is true.
                translateEnabled = !(viewModel != null ? viewModel.isLoading() : false);
            } else {
                translateEnabled = false;
            }
            if ((dirtyFlag & 0x2041L) != 0L && viewModel != null) {
                date = viewModel.getDate();
            } else {
                date = null;
            }
            if ((dirtyFlag & 0x2401L) != 0L && viewModel != null) {
                // getTranslatable being true selects the satellite icon, otherwise the map outline
                // is used. With a null view model the resource passed to the image is 0.
                if (viewModel.getTranslatable()) {
                    mapIcon = R.drawable.satellite_variant;
                } else {
                    mapIcon = R.drawable.map_outline;
                }
            } else {
                mapIcon = 0;
            }
            long banFlags = dirtyFlag & 0x2081L;
            if (banFlags != 0L) {
                if (viewModel != null) {
                    // The displayed ban drives several views together, all refreshed on flag 128:
                    // the detail include, the road fields, the ID label and the translate title.
                    ban = viewModel.getDisplayedBan();
                } else {
                    ban = null;
                }
                long id;
                boolean showTranslated;
                if (ban != null) {
                    banType = ban.getType();
                    roadsInformation = ban.getRoadsInformation();
                    id = ban.getId();
                    showTranslated = ban.getShowTranslated();
                    roadsText = ban.getRoadsText();
                } else {
                    roadsText = null;
                    showTranslated = false;
                    banType = null;
                    roadsInformation = false;
                    id = 0L;
                }
                if (banFlags != 0L) {
                    dirtyFlag |= showTranslated ? 131072L : 65536L;
                }
                String idText = Long.toString(id);
                Resources resources;
                int titleRes;
                if (showTranslated) {
                    resources = this.translateButton.getResources();
                    titleRes = R.string.origin_translate_button_title;
                } else {
                    resources = this.translateButton.getResources();
                    titleRes = R.string.translate_button_title;
                }
                translateText = resources.getString(titleRes);
                // For a ban with id 42, idText is "42" and the label becomes "Ban ID: 42".
                banIdLabel = "Ban ID: " + idText;
            } else {
                banIdLabel = null;
                roadsInformation = false;
                ban = null;
                banType = null;
                translateText = null;
                roadsText = null;
            }
        } else {
            // When none of the view-model flags is set, nothing is read and every value falls back
            // to false, 0 or null. The matching view updates below are then skipped by their own
            // masks.
            mapAccess = false;
            premiumRowVisible = false;
            adsVisible = false;
            actionRowColor = 0;
            logoDrawable = null;
            date = null;
            roadsInformation = false;
            mapIcon = 0;
            translateEnabled = false;
            ban = null;
            footerVisible = false;
            roadsText = null;
            banType = null;
            translateText = null;
            banIdLabel = null;
            premiumTitle = null;
        }
        // Native template ad or banner ad, only one of them while ads are shown.
        boolean nativeAdVisible;
        boolean bannerVisible;
        // useNativeAds is read only when the visible-ads bits were added above, and the banner
        // flag is its inverse. For example, ads visible with useNativeAds false gives native false
        // and banner true.
        if ((dirtyFlag & 0x2200000L) != 0L) {
            if (viewModel != null) {
                nativeAdVisible = viewModel.getUseNativeAds();
            } else {
                nativeAdVisible = false;
            }
            if ((dirtyFlag & 0x2000000L) != 0L) {
                bannerVisible = !nativeAdVisible;
            } else {
                bannerVisible = false;
            }
        } else {
            nativeAdVisible = false;
            bannerVisible = false;
        }
        // When the ad inputs changed, a false adsVisible forces both flags off. When they did not
        // change, both flags are reset and the two ad views are left untouched.
        long adsDirty = dirtyFlag & 0x2101L;
        if (adsDirty != 0L) {
            if (!adsVisible) {
                nativeAdVisible = false;
            }
            if (!adsVisible) {
                bannerVisible = false;
            }
        } else {
            nativeAdVisible = false;
            bannerVisible = false;
        }
        if (adsDirty != 0L) {
            this.nativeAdView.setVisibility(ViewUtils.getVisibility(nativeAdVisible));
            this.adView.setVisibility(ViewUtils.getVisibility(bannerVisible));
        }
        // Flag 8192 is set only by invalidateAll. These fixed settings (tinted icons, click
        // listeners, the false visibility for firstDivider and banIdText) are therefore applied
        // once per full invalidation rather than on every change.
        if ((0x2000L & dirtyFlag) != 0L) {
            BindingAdapters.setTintedDrawables(this.titleView, R.drawable.ic_info_small_blue, 0, 0);
            this.routeSection.setVisible(Boolean.TRUE);
            BindingAdapters.setTintedDrawables(this.bansText, R.drawable.ic_road, 0, 0);
            this.actionRow.setOnClickListener(this.premiumClickListener);
            this.firstDivider.setVisibility(ViewUtils.getVisibility(false));
            this.banIdText.setVisibility(ViewUtils.getVisibility(false));
            this.translateButton.setOnClickListener(this.translateClickListener);
        }
        // The info include receives the view model itself. The third divider follows adsVisible
        // rather than either single ad view.
        if ((0x2001L & dirtyFlag) != 0L) {
            this.infoSection.setViewModel(viewModel);
            this.actionRow.setBackground(new ColorDrawable(actionRowColor));
            this.thirdDivider.setVisibility(ViewUtils.getVisibility(adsVisible));
            this.logoImage.setImageDrawable(logoDrawable);
            TextViewBindingAdapter.setText(this.premiumText, premiumTitle);
        }
        // detailSection receives the whole ban, and routeSection receives only its type.
        if ((dirtyFlag & 0x2081L) != 0L) {
            this.detailSection.setBan(ban);
            this.routeSection.setBanType(banType);
            TextViewBindingAdapter.setText(this.distanceText, roadsText);
            TextViewBindingAdapter.setText(this.banIdText, banIdLabel);
            this.roadsGroup.setVisibility(ViewUtils.getVisibility(roadsInformation));
            TextViewBindingAdapter.setText(this.translateButton, translateText);
        }
        if ((dirtyFlag & 0x2041L) != 0L) {
            this.routeSection.setTitle(date);
        }
        // setOnClickListener makes a view clickable, so setClickable must come after it for
        // mapAccess to decide whether taps reach onClick id 1. The same flag also gates touch on
        // the map view.
        if ((dirtyFlag & 0x2201L) != 0L) {
            this.actionRow.setVisibility(ViewUtils.getVisibility(premiumRowVisible));
            this.upArrow.setVisibility(ViewUtils.getVisibility(premiumRowVisible));
            View downArrow = this.downArrow;
            downArrow.setOnClickListener(this.mapClickListener);
            downArrow.setClickable(mapAccess);
            this.mapView.setTouchEnabled(mapAccess);
        }
        if ((0x2401L & dirtyFlag) != 0L) {
            BindingAdapters.setImageRes(this.downArrow, mapIcon);
        }
        if ((dirtyFlag & 0x3001L) != 0L) {
            this.translateButton.setEnabled(translateEnabled);
        }
        if ((dirtyFlag & 0x2801L) != 0L) {
            this.footerLayout.setVisibility(ViewUtils.getVisibility(footerVisible));
        }
        // The included bindings run after this binding's own updates, so they see the view model,
        // ban, type and title that were just passed to them.
        executeBindingsOn(this.includedBar);
        executeBindingsOn(this.routeSection);
        executeBindingsOn(this.detailSection);
        executeBindingsOn(this.infoSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedBar.hasPendingBindings()) {
            return true;
        }
        if (this.routeSection.hasPendingBindings()) {
            return true;
        }
        if (this.detailSection.hasPendingBindings()) {
            return true;
        }
        if (this.infoSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 8192. Every view update mask in executeBindings contains
            // this bit, so this bit alone triggers every update.
            this.dirtyFlags = 8192L;
        }
        this.includedBar.invalidateAll();
        this.routeSection.invalidateAll();
        this.detailSection.invalidateAll();
        this.infoSection.invalidateAll();
        super.requestRebind();
    }

    private boolean onChangeViewModel(BanInfoViewModel viewModel, int fieldId) {
        // Maps each view model property id to its own flag, so executeBindings reloads only the
        // values that depend on it. BR._all sets flag 1, which every mask includes. An unknown id
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.date) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.currentBan) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.useNativeAds) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.mapAvailable) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == BR.satelliteBtnImageRes) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == BR.visibleTranslate) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId != 52) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
    }

    private boolean onChangeIncludedBar(ToolbarBinding binding, int fieldId) {
        // Only field id 0 is accepted from an included binding. It sets a flag that makes
        // hasPendingBindings report true, while the include itself is still refreshed through
        // executeBindingsOn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludedInfo(BanInfoBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIncludedItem(BanItemBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeIncludedHeader(BansHeaderBinding3 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }
}
