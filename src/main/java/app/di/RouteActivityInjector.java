package app.di;

import android.content.Context;

import storage.FiltersStorage;

import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.eltelio.roads.SearchViewModel;

import common.NullChecks;

import dagger.android.AndroidInjector;

import settings.BanSettingsRepository;

import location.LocationRepository;

import injection.ConstructorMarker;

import app.premium.PremiumState;

import app.user.UserManager;

import managers.ConsentManager;
import common.ResourceProvider;

import screen.ScreenModule;

import java.util.Objects;

public final class RouteActivityInjector implements AndroidInjector<RouteActivity> {
    public final RouteActivity activity;
    public final AppComponent component;
    public final ScreenModule module;

    public RouteActivityInjector(AppComponent appComponent, ScreenModule screenModule, RouteActivity routeActivity, ConstructorMarker constructorMarker) {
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
        BanSettingsRepository banSettingsRepository = new BanSettingsRepository(context, model);
        routeActivity.appUpdateManager = banSettingsRepository;
        routeActivity.adsUtils = this.component.prefsProvider.get();
        routeActivity.limitManager = this.component.freemiumManagerProvider.get();
        Object viewModel = SearchViewModel.DEFAULT_VALUE;
        LocationRepository authLoginCallback = this.component.locationRepoProvider.get();
        RouteRepository gotCallback = this.component.routesRepoProvider.get();
        ScreenModule screenModule = this.module;
        RouteActivity callback = this.activity;
        Objects.requireNonNull(screenModule);
        NullChecks.checkParameter(callback, "routeActivity");
        FiltersStorage session = this.component.sessionProvider.get();
        PremiumState userManager = this.component.apiProvider.get();
        UserManager premiumManager = this.component.gsonProvider.get();
        FreemiumLimitManager resourceProvider = this.component.freemiumManagerProvider.get();
        // These variable names do not match their roles; go by their types. The argument order
        // must follow the SearchViewModel constructor.
        routeActivity.viewModel = new SearchViewModel(authLoginCallback, gotCallback, callback, session, userManager, premiumManager, resourceProvider);
        // Fetched separately from the limit manager passed into the view model.
        routeActivity.freemiumLimitManager = this.component.freemiumManagerProvider.get();
        routeActivity.shareManager = this.component.licenceProvider.get();
        Context context2 = this.component.context.get();
        // Built from the component's context, not from the activity.
        ResourceProvider resourceProvider_2 = new ResourceProvider(context2);
        routeActivity.resourceProvider = resourceProvider_2;
        ScreenModule screenModule2 = this.module;
        RouteActivity routeActivity2 = this.activity;
        UserManager userManager2 = this.component.gsonProvider.get();
        Objects.requireNonNull(screenModule2);
        NullChecks.checkParameter(routeActivity2, "routeActivity");
        // Both ConsentManager arguments are checked first, so a null fails here rather than inside
        // ConsentManager.
        NullChecks.checkParameter(userManager2, "userManager");
        // ConsentManager gets the activity captured by the constructor, not the inject argument.
        ConsentManager consentManager = new ConsentManager(routeActivity2, userManager2);
        routeActivity.consentManager = consentManager;
    }
}
