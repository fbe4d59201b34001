/*
 * Builds the injector for a RouteActivity. The actual field work happens later in
 * RouteActivityInjector.inject.
 */
package app.di;

import com.fendelio.eltelio.roads.RouteActivity;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import modules.TableDefaults;

import java.util.Objects;

public final class RouteActivityInjectorFactory implements AndroidInjector.Factory<RouteActivity> {
    /**
     * Shared graph handed to every RouteActivityInjector this factory creates.
     */
    public final AppComponent component;

    public RouteActivityInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    /**
     * Each injector gets its own new TableDefaults. A null activity throws NullPointerException
     * before anything is built.
     */
    @Override
    public AndroidInjector<RouteActivity> create(RouteActivity routeActivity) {
        Objects.requireNonNull(routeActivity);
        return new RouteActivityInjector(this.component, new TableDefaults(), routeActivity, null);
    }
}
