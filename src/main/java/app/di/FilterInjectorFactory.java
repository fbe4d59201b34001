package app.di;

import com.fendelio.s.eltelio.bans.filter.FilterActivity;

import java.util.Objects;

import marker.ConstructorMarker;
import modules.ActivityModule;

public final class FilterInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public FilterInjectorFactory(AppComponent appComponent, ConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        FilterActivity activity = (FilterActivity) o;
        Objects.requireNonNull(activity);
        // Each injector gets its own new ActivityModule. A null argument has already thrown
        // NullPointerException on the line above.
        return new FilterInjector(appComponent, new ActivityModule(), activity, null);
    }
}
