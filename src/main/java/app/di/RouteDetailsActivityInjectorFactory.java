package app.di;

import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;

import common.NullChecks;

import dagger.android.AndroidInjector;

import injection.ConstructorMarker;

import java.util.Objects;

public final class RouteDetailsActivityInjectorFactory implements AndroidInjector.Factory<RouteDetailsActivity> {
    public final AppComponent component;

    public RouteDetailsActivityInjectorFactory(AppComponent appComponent, ConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    /**
     * A new NullChecks instance is passed along with the activity for every subcomponent. A null
     * activity throws NullPointerException first.
     */
    @Override
    public AndroidInjector<RouteDetailsActivity> create(RouteDetailsActivity routeDetailsActivity) {
        Objects.requireNonNull(routeDetailsActivity);
        return new RouteDetailsActivitySubcomponent(this.component, new NullChecks(), routeDetailsActivity, null);
    }
}
