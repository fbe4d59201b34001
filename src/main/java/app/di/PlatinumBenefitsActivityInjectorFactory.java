/*
 * Every create call checks the activity for null, then binds it and the shared AppComponent to a
 * fresh injector. As a result, no two injectors from this factory share a module instance.
 */
package app.di;

import modules.TableDefaults;

import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;

/**
 * Creates one PlatinumBenefitsActivityInjector per activity, each with a new TableDefaults instance
 * as its module.
 */
public final class PlatinumBenefitsActivityInjectorFactory implements AndroidInjector.Factory<PlatinumBenefitsActivity> {
    public final AppComponent component;

    public PlatinumBenefitsActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<PlatinumBenefitsActivity> create(PlatinumBenefitsActivity instance) {

        // A null activity fails here with NullPointerException, before any TableDefaults or
        // injector is constructed.
        Objects.requireNonNull(instance);

        return new PlatinumBenefitsActivityInjector(this.component, new TableDefaults(), instance, null);
    }
}
