/*
 * Holds the search screen's ad views, navigation, drawer, location toolbars and results list as
 * final fields, beside a SearchViewModel field that subclasses set through the abstract
 * setViewModel. Three of the views are stored under two names each, so code that reads either name
 * reaches the very same object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.fendelio.eltelio.roads.SearchViewModel;
import com.fendelio.s.eltelio.widget.SearchLocationExtensionToolbar;
import com.fendelio.s.eltelio.widget.SearchLocationToolbar;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    public SearchViewModel viewModel;
    public final TemplateView topAdView;
    public final TemplateView bottomAdView;
    public final AdView middleAdView;
    public final BansBottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final AdView drawerAdView;
    public final SearchLocationToolbar locationToolbar;
    public final SearchLocationExtensionToolbar locationExtensionToolbar;
    public final RecyclerView resultsList;
    /** The same views under the names the route screen's binding reads them by. */
    public final AdView navigationDrawerAdView;
    public final SearchLocationToolbar searchLocationToolbar;
    public final SearchLocationExtensionToolbar searchLocationExtensionToolbar;

    /**
     * Every view is fixed here for the binding's lifetime. The first three arguments go to
     * ViewDataBinding unchanged, and the remaining arguments are the views found in the screen's
     * layout.
     */
    public ActivitySearchBinding(Object component, View rootView, int vfId
            , TemplateView topAdView, TemplateView bottomAdView, AdView middleAdView, BansBottomNavigationView bottomNavigation, DrawerLayout drawerLayout
            , AdView drawerAdView, BansNavigationView drawerNavigation, SearchLocationToolbar locationToolbar, SearchLocationExtensionToolbar locationExtensionToolbar, RecyclerView resultsList
    ) {
        super(component, rootView, vfId);
        this.topAdView = topAdView;
        this.bottomAdView = bottomAdView;
        this.middleAdView = middleAdView;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.drawerAdView = drawerAdView;
        this.locationToolbar = locationToolbar;
        this.locationExtensionToolbar = locationExtensionToolbar;
        this.resultsList = resultsList;
        // Assigning the same references means a change made through either name, such as hiding
        // the toolbar, is seen through the other. Neither pair can ever point at two different
        // views.
        this.navigationDrawerAdView = drawerAdView;
        this.searchLocationToolbar = locationToolbar;
        this.searchLocationExtensionToolbar = locationExtensionToolbar;
    }

    /**
     * Left to subclasses; nothing in this class writes the viewModel field.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
