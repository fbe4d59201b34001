/*
 * Injects the common activity fields of a SingleBanCountryActivity, each from an AppComponent
 * provider except appUpdateManager, which is a new BanSettingsRepository built from the context
 * and user manager on every inject.
 */
package app.di;

import com.fendelio.s.eltelio.countries.SingleBanCountryActivity;

import settings.BanSettingsRepository;
import dagger.android.AndroidInjector;

public final class SingleBanCountryActivityInjector implements AndroidInjector {

    public final AppComponent component;

    /**
     * The activity argument is not stored; injection works only on the instance handed to inject.
     */
    public SingleBanCountryActivityInjector(AppComponent component, SingleBanCountryActivity activity) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        SingleBanCountryActivity injectedInstance = (SingleBanCountryActivity) instance;
        injectedInstance.fragmentInjector = component.androidInjector();
        injectedInstance.premiumManager = component.apiProvider.get();
        injectedInstance.userManager = component.gsonProvider.get();
        injectedInstance.billingManager = component.billingManagerProvider.get();
        injectedInstance.appUpdateManager = new BanSettingsRepository(component.context.get(), component.gsonProvider.get());
        injectedInstance.adsUtils = component.prefsProvider.get();
        injectedInstance.limitManager = component.freemiumManagerProvider.get();
    }

}
