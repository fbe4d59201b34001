/*
 * Makes a new AllCountriesActivityInjector for each activity passed to create, and every one of
 * them shares the single AppComponent held here.
 */
package app.di;

import com.fendelio.s.eltelio.countries.AllCountriesActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;

public final class AllCountriesActivityInjectorFactory implements AndroidInjector.Factory<AllCountriesActivity> {
    public final AppComponent component;

    public AllCountriesActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<AllCountriesActivity> create(AllCountriesActivity instance) {

        // A null activity stops here with a NullPointerException, so injectors made by this
        // factory never hold a null activity.
        Objects.requireNonNull(instance);

        return new AllCountriesActivityInjector(this.component, instance, null);
    }
}
