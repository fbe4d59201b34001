/*
 * Makes one FilterInjector per FilterActivity, each with its own new TableDefaults, and all of
 * them sharing the one AppComponent.
 */
package app.di;

import com.fendelio.s.eltelio.bans.filter.FilterActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;

public final class FilterInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public FilterInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        FilterActivity activity = (FilterActivity) o;
        Objects.requireNonNull(activity);
        return new FilterInjector(appComponent, new TableDefaults(), activity, null);
    }
}
