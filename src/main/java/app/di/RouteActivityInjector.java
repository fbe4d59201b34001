/*
 * Fills a RouteActivity's fields from AppComponent providers when inject runs. It sets the base
 * activity fields, then builds a SearchViewModel from the location and route repositories, the
 * stored activity, the filters storage, the premium state, the user manager and the limit manager.
 * Last it sets the limit manager, the share manager, a new ResourceProvider and a new
 * ConsentManager. The view model and ConsentManager use the activity stored at construction, not
 * the inject argument.
 */
package app.di;

import android.content.Context;

import storage.FiltersStorage;

import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.eltelio.roads.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;

import settings.BanSettingsRepository;

import geo.LocationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.premium.PremiumState;

import app.user.UserManager;

import managers.ConsentManager;
import common.ResourceProvider;

import modules.TableDefaults;

import java.util.Objects;

public final class RouteActivityInjector implements AndroidInjector<RouteActivity> {
    /**
     * Activity the view model and ConsentManager are built with.
     */
    public final RouteActivity activity;
    public final AppComponent component;
    public final TableDefaults module;

    public RouteActivityInjector(AppComponent appComponent, TableDefaults screenModule, RouteActivity routeActivity, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
        this.module = screenModule;
        this.activity = routeActivity;
    }

    @Override
    public void inject(RouteActivity routeActivity) {
        routeActivity.fragmentInjector = this.component.androidInjector();
        routeActivity.premiumManager = this.component.apiProvider.get();
        routeActivity.userManager = this.component.gsonProvider.get();
        routeActivity.billingManager = this.component.billingManagerProvider.get();
        Context context = this.component.context.get();
        UserManager model = this.component.gsonProvider.get();
        // A new BanSettingsRepository is built on every inject.
        BanSettingsRepository banSettingsRepository = new BanSettingsRepository(context, model);
        routeActivity.appUpdateManager = banSettingsRepository;
        routeActivity.adsUtils = this.component.prefsProvider.get();
        routeActivity.limitManager = this.component.freemiumManagerProvider.get();
        Object viewModel = SearchViewModel.class;
        // Both repositories are fetched before the module and activity null checks, so their
        // providers run even if a check then throws.
        LocationRepository authLoginCallback = this.component.locationRepoProvider.get();
        RouteRepository gotCallback = this.component.routesRepoProvider.get();
        TableDefaults screenModule = this.module;
        RouteActivity callback = this.activity;
        Objects.requireNonNull(screenModule);
        Intrinsics.checkNotNullParameter(callback, "routeActivity");
        FiltersStorage session = this.component.sessionProvider.get();
        PremiumState userManager = this.component.apiProvider.get();
        UserManager premiumManager = this.component.gsonProvider.get();
        FreemiumLimitManager resourceProvider = this.component.freemiumManagerProvider.get();
        // Arguments go in this order by type: location repository, route repository, activity,
        // filters storage, PremiumState, UserManager, FreemiumLimitManager. The local names do not
        // follow their types.
        routeActivity.vm = new SearchViewModel(authLoginCallback, gotCallback, callback, session, userManager, premiumManager, resourceProvider);
        // A separate get call from the one passed to the view model.
        routeActivity.freemiumLimitManager = this.component.freemiumManagerProvider.get();
        routeActivity.shareManager = this.component.licenceProvider.get();
        Context context2 = this.component.context.get();
        ResourceProvider resourceProvider_2 = new ResourceProvider(context2);
        routeActivity.resourceProvider = resourceProvider_2;
        TableDefaults screenModule2 = this.module;
        RouteActivity routeActivity2 = this.activity;
        UserManager userManager2 = this.component.gsonProvider.get();
        Objects.requireNonNull(screenModule2);
        Intrinsics.checkNotNullParameter(routeActivity2, "routeActivity");
        // Throws NullPointerException naming "userManager" if the provider returned null, before
        // the ConsentManager is built.
        Intrinsics.checkNotNullParameter(userManager2, "userManager");
        ConsentManager consentManager = new ConsentManager(routeActivity2, userManager2);
        routeActivity.consentManager = consentManager;
    }
}
