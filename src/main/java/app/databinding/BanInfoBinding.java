/*
 * Holds references to the ban info screen's views and included sub-bindings, together with a view
 * model field that subclasses fill through setViewModel. The constructor stores each view it is
 * given in a final field. It then stores most of them a second time under other names, so both
 * names point to the same object. The two Guideline arguments are taken but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.view.ScrollableMapView;
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

public abstract class BanInfoBinding extends ViewDataBinding {
    @NonNull
    public final BanInfoBinding3 bannedItem;

    @NonNull
    public final TextView bansTextView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView distanceTextView;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final LinearLayout layoutAdView;

    @NonNull
    public final BansHeaderBinding3 line;

    @NonNull
    public final ScrollableMapView mapView;

    @NonNull
    public final BanItemBinding3 recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TemplateView template;

    @NonNull
    public final AdView topBannerAdView;

    /**
     * The constructor never sets this field, so it stays null until something assigns it.
     */
    public BanInfoViewModel viewModel;

    @NonNull
    public final TextView waterwayTextView;

    @NonNull
    public final ImageView waterwayTextView2;

    @NonNull
    public final LinearLayout waterwayTextView3;

    /** The same views and included bindings under the names the screen's binding reads them by. */
    public final TemplateView nativeAdView;
    /**
     * Alias of topBannerAdView, assigned in the constructor.
     */
    public final AdView adView;
    /**
     * In order, these alias bansTextView, distanceTextView and waterwayTextView.
     */
    public final TextView titleView, distanceText, bansText;
    /**
     * Alias of bannedItem, so both names reach the same included binding.
     */
    public final BanInfoBinding3 infoSection;
    /**
     * Alias of recyclerView, which holds an included binding and not a list widget.
     */
    public final BanItemBinding3 detailSection;
    /**
     * Alias of line.
     */
    public final BansHeaderBinding3 routeSection;
    /**
     * Alias of includeToolbar.
     */
    public final ToolbarBinding includedBar;
    /**
     * In order, these alias waterwayTextView3 and layoutAdView.
     */
    public final LinearLayout actionRow, footerLayout;
    /**
     * These alias divider and divider3; divider2 and divider4 have no second name.
     */
    public final View firstDivider, thirdDivider;
    /**
     * Alias of waterwayTextView2.
     */
    public final ImageView upArrow;

    /**
     * _localFieldCount goes to the superclass, and each view argument fills its field of the same
     * name.
     */
    public BanInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TemplateView template, AdView topBannerAdView, TextView bansTextView,
                          BanInfoBinding3 bannedItem, BanItemBinding3 recyclerView, Guideline guideline,
                          Guideline guideline2, BansHeaderBinding3 line, LinearLayout contentLayout,
                          TextView distanceTextView, TextView waterwayTextView, ToolbarBinding includeToolbar,
                          LinearLayout waterwayTextView3, View divider, View divider2, View divider3, View divider4,
                          ImageView downArrow, ImageView waterwayTextView2, ScrollableMapView mapView, ScrollView scrollView,
                          LinearLayout layoutAdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.template = template;
        this.topBannerAdView = topBannerAdView;
        this.bansTextView = bansTextView;
        this.bannedItem = bannedItem;
        this.recyclerView = recyclerView;
        this.line = line;
        this.contentLayout = contentLayout;
        this.distanceTextView = distanceTextView;
        this.waterwayTextView = waterwayTextView;
        this.includeToolbar = includeToolbar;
        this.waterwayTextView3 = waterwayTextView3;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.downArrow = downArrow;
        this.waterwayTextView2 = waterwayTextView2;
        this.mapView = mapView;
        this.scrollView = scrollView;
        this.layoutAdView = layoutAdView;
        // From here on, each field copies the reference of a field set above. Because all of them
        // are final, an alias can never come to point at a different view than its original.
        this.nativeAdView = template;
        this.adView = topBannerAdView;
        this.titleView = bansTextView;
        this.infoSection = bannedItem;
        this.detailSection = recyclerView;
        this.routeSection = line;
        this.distanceText = distanceTextView;
        this.bansText = waterwayTextView;
        this.includedBar = includeToolbar;
        this.actionRow = waterwayTextView3;
        this.firstDivider = divider;
        this.thirdDivider = divider3;
        this.upArrow = waterwayTextView2;
        this.footerLayout = layoutAdView;
    }

    /**
     * Implementations choose how the model reaches the views, since the constructor does not touch
     * viewModel.
     */
    public abstract void setViewModel(@Nullable BanInfoViewModel viewModel);
}
