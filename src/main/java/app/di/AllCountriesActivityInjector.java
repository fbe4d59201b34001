/*
 * Injects an AllCountriesActivity in two steps. First, the seven base fields shared with the other
 * activity injectors here come from AppComponent providers. Then a CountriesViewModel is assembled
 * from four values: a CountryProvider made by AppComponent.createCountryProvider, the activity
 * captured at construction, the apiProvider value and the countryListProvider value.
 */
package app.di;

import com.fendelio.s.eltelio.countries.AllCountriesActivity;
import com.fendelio.s.eltelio.countries.CountriesViewModel;
import com.fendelio.s.eltelio.countries.repository.CountryProvider;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import app.premium.PremiumState;
import settings.BanSettingsRepository;
import storage.FiltersStorage;

public final class AllCountriesActivityInjector implements AndroidInjector<AllCountriesActivity> {
    public final AppComponent component;

    /**
     * Set once by the factory's create call. Under dagger-android's create-then-inject sequence,
     * it is the same object that is later passed to inject.
     */
    public final AllCountriesActivity activity;

    public AllCountriesActivityInjector(
            AppComponent component,
            AllCountriesActivity activity,
            ViewUtils svc) {

        super();
        this.component = component;
        this.activity = activity;
    }

    @Override
    public void inject(AllCountriesActivity instance) {

        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();

        // Reading the static field makes sure the class is initialized
        final Object defaults = CountriesViewModel.delegatedProperties;

        final CountryProvider countryProvider = AppComponent.createCountryProvider(this.component);

        final AllCountriesActivity activity = this.activity;

        // Fails with a NullPointerException carrying this message when no activity was captured,
        // before any view model is built.
        Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");

        final PremiumState pMgrState = this.component.apiProvider.get();

        final FiltersStorage countriesProvider = this.component.countryListProvider.get();

        final CountriesViewModel countriesViewModel = new CountriesViewModel(countryProvider, activity, pMgrState, countriesProvider);

        instance.countriesViewModel = countriesViewModel;


    }
}
