/*
 * Builds the injector for a FilterFragment. create rejects a null fragment, then passes the shared
 * AppComponent, a new TableDefaults and the fragment to FragmentInjector, which sets the
 * fragment's fields when inject runs.
 */
package app.di;

import filters.FilterFragment;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import modules.TableDefaults;

import java.util.Objects;

public final class ActivityInjectorFactory implements AndroidInjector.Factory<FilterFragment> {
    /**
     * Shared graph; each injector this factory makes draws its dependencies from it.
     */
    public final AppComponent component;

    public ActivityInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    /**
     * Creates injectors for FilterFragment, each with a new TableDefaults. A null fragment
     * throws NullPointerException here.
     */
    @Override
    public AndroidInjector<FilterFragment> create(FilterFragment filterFragment) {
        Objects.requireNonNull(filterFragment);
        return new FragmentInjector(this.component, new TableDefaults(), filterFragment, null);
    }
}
