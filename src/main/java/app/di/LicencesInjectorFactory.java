/*
 * Makes one LicencesInjector per LicencesActivity from the shared AppComponent. The activity is
 * cast and null-checked before the injector is built.
 */
package app.di;

import com.fendelio.s.eltelio.premium.licences.LicencesActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicencesInjectorFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public LicencesInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        LicencesActivity activity = (LicencesActivity) o;
        Objects.requireNonNull(activity);
        return new LicencesInjector(appComponent, activity);
    }
}
