/*
 * Fills the fields of an ActivateLicenceActivity from the shared AppComponent. The constructor
 * keeps only the component, and inject copies values from its providers into the activity. Each
 * inject call also builds two new objects: a BanSettingsRepository and an ActivateLicenceViewModel
 * over the subscriptionsManagerProvider value.
 */
package app.di;

import com.fendelio.s.eltelio.premium.activate.ActivateLicenceActivity;
import com.fendelio.s.eltelio.premium.activate.ActivateLicenceViewModel;

import dagger.android.AndroidInjector;
import settings.BanSettingsRepository;

public final class ActivateLicenceActivityInjector implements AndroidInjector<ActivateLicenceActivity> {
    public final AppComponent component;

    public ActivateLicenceActivityInjector(
            AppComponent component,
            ActivateLicenceActivity instance) {
        super();
        this.component = component;
    }

    @Override
    public void inject(ActivateLicenceActivity instance) {
        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        // A new BanSettingsRepository is made on every inject call, from the component's context
        // and the value gsonProvider returns.
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();
        instance.viewModel = new ActivateLicenceViewModel(this.component.subscriptionsManagerProvider.get());
    }
}
