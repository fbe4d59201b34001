/*
 * Pairs each PlaceAutocompleteActivity passed to create with a new injector. That injector holds
 * the shared AppComponent, a fresh TableDefaults module and the activity.
 */
package app.di;

import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import modules.TableDefaults;

public final class PlaceAutocompleteActivityInjectorFactory implements AndroidInjector.Factory<PlaceAutocompleteActivity> {
    public final AppComponent component;

    public PlaceAutocompleteActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<PlaceAutocompleteActivity> create(PlaceAutocompleteActivity instance) {

        // A null activity fails here with NullPointerException, so injectors made by this factory
        // always hold a non-null activity.
        Objects.requireNonNull(instance);

        return new PlaceAutocompleteActivityInjector(this.component, new TableDefaults(), instance, null);
    }
}
