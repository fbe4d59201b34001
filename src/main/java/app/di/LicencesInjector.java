/*
 * Fills a LicencesActivity's base fields from the shared AppComponent, then builds its
 * LicencesViewModel from four app-level providers. The view model is created last, after the
 * activity already holds its managers.
 */
package app.di;

import com.fendelio.s.eltelio.premium.licences.LicencesActivity;
import com.fendelio.s.eltelio.premium.licences.LicencesViewModel;

import settings.BanSettingsRepository;

public final class LicencesInjector implements dagger.android.AndroidInjector {

    /**
     * The only state this injector keeps; every value is pulled from it when inject runs.
     */
    public final AppComponent appComponent;

    /**
     * Each statement casts the argument again. A non-LicencesActivity therefails on the first
     * assignment, before any field is set.
     */
    @Override
    public void inject(Object object) {
        ((LicencesActivity) object).fragmentInjector = appComponent.androidInjector();
        ((LicencesActivity) object).premiumManager = appComponent.premiumRepositoryProvider.get();
        ((LicencesActivity) object).userManager = appComponent.gsonProvider.get();
        ((LicencesActivity) object).billingManager = appComponent.billingManagerProvider.get();
        ((LicencesActivity) object).appUpdateManager = new BanSettingsRepository(appComponent.context.get(), appComponent.gsonProvider.get());
        ((LicencesActivity) object).adsUtils = appComponent.prefsProvider.get();
        ((LicencesActivity) object).limitManager = appComponent.freemiumManagerProvider.get();

        ((LicencesActivity) object).viewModel = new LicencesViewModel(appComponent.premiumRepositoryProvider.get(), appComponent.billingManagerProvider.get(), appComponent.networkProvider.get(), appComponent.gsonProvider.get());

    }

    public LicencesInjector(AppComponent appComponent, LicencesActivity licencesActivity) {
        this.appComponent = appComponent;
    }

}
