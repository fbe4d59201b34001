/*
 * Turns each PremiumEcoRequiredDialogFragment passed to create into a PremiumEcoRequiredInjector
 * that holds the shared AppComponent and that fragment.
 */
package app.di;

import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;

public final class PremiumEcoRequiredInjectorFactory implements AndroidInjector.Factory<PremiumEcoRequiredDialogFragment> {
    public final AppComponent component;

    public PremiumEcoRequiredInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<PremiumEcoRequiredDialogFragment> create(PremiumEcoRequiredDialogFragment instance) {

        // A null fragment fails with NullPointerException here instead of reaching the injector.
        Objects.requireNonNull(instance);

        return new PremiumEcoRequiredInjector(this.component, instance, null);
    }
}
