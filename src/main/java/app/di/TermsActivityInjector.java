/*
 * Injects a TermsActivity with the seven base fields read from AppComponent providers and a new
 * TermsViewModel wrapping the termsManagerProvider value. Only the component is held, so every
 * value is read from it at inject time.
 */
package app.di;

import com.fendelio.s.eltelio.terms.view.TermsActivity;
import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel;

import dagger.android.AndroidInjector;
import settings.BanSettingsRepository;

public final class TermsActivityInjector implements AndroidInjector<TermsActivity> {
    public final AppComponent component;

    public TermsActivityInjector(
            AppComponent component,
            TermsActivity instance) {
        super();
        this.component = component;
    }

    @Override
    public void inject(TermsActivity instance) {
        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        // A separate BanSettingsRepository is built for each inject call from the component's
        // context and the gsonProvider value.
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();
        instance.viewModel = new TermsViewModel(this.component.termsManagerProvider.get());
    }
}
