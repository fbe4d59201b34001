/*
 * Injects a RouteDetailsActivity. The base activity fields come from the parent component; then a
 * RouteDetailsViewModel is built from the route carried in the launching intent, the route
 * repository, the share manager and the activity held by this subcomponent. The module object is
 * only checked for null. The activity used for the view model is the one given at construction,
 * not the object passed to inject.
 */
package app.di;

import modules.TableDefaults;

import android.content.Context;

import settings.BanSettingsRepository;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;
import com.fendelio.s.eltelio.roads.details.RouteDetailsViewModel;
import com.fendelio.s.eltelio.roads.model.Route;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.user.UserManager;
import core.ShareManager;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class RouteDetailsActivitySubcomponent implements AndroidInjector {
  public final AppComponent parentComponent;
  public final TableDefaults module;
  public final RouteDetailsActivity activity;

  public RouteDetailsActivitySubcomponent(
      AppComponent appComponent,
      TableDefaults moduleParam,
      RouteDetailsActivity activityParam,
      DefaultConstructorMarker marker) {

    this.parentComponent = appComponent;
    this.module = moduleParam;
    this.activity = activityParam;

  }

  @Override
  public void inject(Object o) {
    RouteDetailsActivity instance = (RouteDetailsActivity) o;
    instance.fragmentInjector = parentComponent.androidInjector();
    instance.premiumManager = parentComponent.premiumManagerProvider.get();
    instance.userManager = parentComponent.userManagerProvider.get();
    instance.billingManager = parentComponent.billingManagerProvider.get();
    Context context = parentComponent.contextProvider.get();
    UserManager userManager = parentComponent.userManagerProvider.get();
    instance.appUpdateManager = new BanSettingsRepository(context, userManager);
    instance.adsUtils = parentComponent.prefsProvider.get();
    instance.limitManager = parentComponent.freemiumLimitManagerProvider.get();
    TableDefaults routeModule = module;
    RouteRepository routeRepository = parentComponent.routeRepositoryProvider.get();
    RouteDetailsActivity routeDetailsActivity = activity;
    ShareManager shareManager = parentComponent.shareManagerProvider.get();
    // These checks run before the intent is read, so a null repository or share manager fails
    // before the route lookup.
    Objects.requireNonNull(routeModule);
    Intrinsics.checkNotNullParameter(routeRepository, "routeRepository");
    Intrinsics.checkNotNullParameter(routeDetailsActivity, "routeDetailsActivity");
    Intrinsics.checkNotNullParameter(shareManager, "shareManager");
    // The activity must be started with a Route parcelable under the key ROUTE_DETAILS. Without
    // it, injection throws IllegalArgumentException and neither the view model nor the fields
    // after it are set.
    Route route = (Route) routeDetailsActivity.getIntent().getParcelableExtra("ROUTE_DETAILS");
    if (route == null) {
      throw new IllegalArgumentException();
    }
    instance.vm = new RouteDetailsViewModel(route, routeRepository, shareManager, routeDetailsActivity);
    instance.filtersStorage = parentComponent.sessionProvider.get();
    instance.freemiumLimitManager = parentComponent.freemiumLimitManagerProvider.get();
  }
}
