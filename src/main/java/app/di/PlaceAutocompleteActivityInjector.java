/*
 * Injects a PlaceAutocompleteActivity in two steps. First, the seven base fields come from
 * AppComponent providers. Then a PlaceAutocompleteViewModel is built from two values in the
 * captured activity's intent, the HerePlacesRepository, the activity itself and the
 * LocationRepository. The module, activity and both repositories are checked for null before the
 * view model is made.
 */
package app.di;

import com.fendelio.s.eltelio.location.HerePlacesRepository;
import com.fendelio.s.eltelio.location.model.Place;
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity;
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import geo.LocationRepository;
import settings.BanSettingsRepository;
import modules.TableDefaults;

public final class PlaceAutocompleteActivityInjector implements AndroidInjector<PlaceAutocompleteActivity> {
    public final AppComponent component;

    public final TableDefaults module;

    public final PlaceAutocompleteActivity activity;

    public PlaceAutocompleteActivityInjector(
            AppComponent component,
            TableDefaults module,
            PlaceAutocompleteActivity activity,
            ViewUtils svc) {

        super();
        this.component = component;
        this.module = module;
        this.activity = activity;
    }

    @Override
    public void inject(PlaceAutocompleteActivity instance) {

        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();

        final TableDefaults module = this.module;
        // Held since create; the view model wraps this activity, not the inject argument.
        final PlaceAutocompleteActivity activityPlace = this.activity;
        // Both repositories are fetched before the null checks, so a null from either provider
        // stops injection with an exception naming that repository.
        final LocationRepository locationRepository = this.component.locationRepoProvider.get();
        final HerePlacesRepository placesRepository = this.component.herePlacesRepoProvider.get();

        Objects.requireNonNull(module);

        Intrinsics.checkNotNull(activityPlace, "activityPlace");
        Intrinsics.checkNotNull(locationRepository, "locationRepository");
        Intrinsics.checkNotNull(placesRepository, "placesRepository");

        // A missing PLACE extra makes getParcelableExtra yield null, and that null is passed on; a
        // missing SHOW_CURRENT_LOCATION falls back to false. Example: an intent carrying only
        // SHOW_CURRENT_LOCATION set to true gives a view model with a null place and true.
        final PlaceAutocompleteViewModel autocompleteViewModel = new PlaceAutocompleteViewModel(
                (Place) activityPlace.getIntent().getParcelableExtra("PLACE"),
                activityPlace.getIntent().getBooleanExtra("SHOW_CURRENT_LOCATION", false),
                placesRepository, activityPlace, locationRepository);

        instance.autocompleteViewModel = autocompleteViewModel;
    }
}
