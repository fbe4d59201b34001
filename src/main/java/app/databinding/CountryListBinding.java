/*
 * Holds references to the country list screen's views and the mutable country view model field
 * that setCountry serves. The constructor keeps the two ad views, the toolbar binding, the empty
 * view, the list and the search field, and it drops the map source image, the search card and the
 * toolbar title. It also stores the toolbar binding a second time as searchBar.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.countries.CountriesViewModel;
import com.google.android.gms.ads.AdView;

public abstract class CountryListBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    @NonNull
    public final ToolbarBinding appbar;

    /**
     * The constructor does not set this field, so it is null until assigned.
     */
    public CountriesViewModel country;

    @NonNull
    public final View emptyView;

    @NonNull
    public final FrameLayout layoutAdView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchField;

    /**
     * This is a second AdView argument, kept apart from adView.
     */
    @NonNull
    public final AdView bannerAdView;

    /** The included toolbar under the name the countries binding reads it by. */
    public final ToolbarBinding searchBar;

    public CountryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AdView adView, ToolbarBinding appbar, View emptyView,
                              FrameLayout layoutAdView, ImageView mapSourceImage, RecyclerView recyclerView,
                              EditText searchField, CardView searchFieldLayout, TextView toolbarTitle,
                              AdView bannerAdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.appbar = appbar;
        this.emptyView = emptyView;
        this.layoutAdView = layoutAdView;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.bannerAdView = bannerAdView;
        // searchBar and appbar hold the same ToolbarBinding.
        this.searchBar = appbar;
    }

    public abstract void setCountry(@Nullable CountriesViewModel country);
}
