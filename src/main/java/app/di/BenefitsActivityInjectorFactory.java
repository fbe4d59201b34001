/*
 * The AppComponent given at construction is shared by every injector this factory returns. The
 * activity is checked for null before any injector is built.
 */
package app.di;

import com.fendelio.s.eltelio.premium.benefits.BenefitsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import modules.TableDefaults;

/**
 * Creates one BenefitsActivityInjector per activity, each with its own new TableDefaults.
 */
public final class BenefitsActivityInjectorFactory implements AndroidInjector.Factory<BenefitsActivity> {
    public final AppComponent component;

    public BenefitsActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<BenefitsActivity> create(BenefitsActivity instance) {

        // A null activity throws NullPointerException here, so no injector or module is made for
        // it.
        Objects.requireNonNull(instance);

        return new BenefitsActivityInjector(this.component, new TableDefaults(), instance, null);
    }
}
