/*
 * Builds a RouteDetailsActivitySubcomponent for each RouteDetailsActivity. Each one gets the
 * shared AppComponent and a new TableDefaults.
 */
package app.di;

import modules.TableDefaults;

import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class RouteDetailsActivityInjectorFactory implements AndroidInjector.Factory<RouteDetailsActivity> {
    /**
     * Passed unchanged to every subcomponent; this factory keeps no other state.
     */
    public final AppComponent component;

    public RouteDetailsActivityInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    /**
     * A new TableDefaults instance is passed along with the activity for every subcomponent. A null
     * activity throws NullPointerException first.
     */
    @Override
    public AndroidInjector<RouteDetailsActivity> create(RouteDetailsActivity routeDetailsActivity) {
        Objects.requireNonNull(routeDetailsActivity);
        return new RouteDetailsActivitySubcomponent(this.component, new TableDefaults(), routeDetailsActivity, null);
    }
}
