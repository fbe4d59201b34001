/*
 * Injects a PlatinumBenefitsActivity the same way BenefitsActivityInjector handles
 * BenefitsActivity. It sets seven base fields from AppComponent providers, a BenefitsViewModel
 * wrapping the captured activity, and the BenefitsData carried in the starting intent. The module
 * and activity held since create are both null-checked before each use. Every path that reaches
 * the final assignment gives benefitsData a non-null value, because each missing-data path builds
 * an empty default.
 */
package app.di;

import modules.TableDefaults;

import android.content.Intent;

import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity;

import java.util.Objects;

import benefit.BenefitsData;
import app.benefits.BenefitsViewModel;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import kotlin.collections.EmptyList;
import settings.BanSettingsRepository;

public final class PlatinumBenefitsActivityInjector implements AndroidInjector<PlatinumBenefitsActivity> {
    public final AppComponent component;

    public final TableDefaults module;

    public final PlatinumBenefitsActivity activity;

    public PlatinumBenefitsActivityInjector(
            AppComponent component,
            TableDefaults module,
            PlatinumBenefitsActivity activity,
            ViewUtils svc) {

        super();
        this.component = component;
        this.module = module;
        this.activity = activity;

    }

    @Override
    public void inject(PlatinumBenefitsActivity instance) {

        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        // A new BanSettingsRepository is made per inject call from the component's context and the
        // gsonProvider value.
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();

        final TableDefaults module = this.module;
        final PlatinumBenefitsActivity benefitsActivity = this.activity;

        Objects.requireNonNull(module);

        // A null activity stops injection with an exception naming benefitsActivity, before any
        // view model exists.
        Intrinsics.checkNotNull(benefitsActivity, "benefitsActivity");

        final BenefitsViewModel value = new BenefitsViewModel(benefitsActivity);

        final BenefitsViewModel targetViewModel = value;

        instance.viewModel = targetViewModel;

        final TableDefaults module2 = this.module;
        final PlatinumBenefitsActivity benefitsActivity2 = this.activity;
        Objects.requireNonNull(module2);
        Intrinsics.checkNotNull(benefitsActivity2, "benefitsActivity");

        final Intent intent = benefitsActivity2.getIntent();
        BenefitsData targetBenefitsData = null;

        // Example: an intent with no benefits_data extra, or no intent at all, goes straight to
        // the default of an empty list, four zeros and false.
        if (intent != null && intent.hasExtra("benefits_data")) {

            final BenefitsData benefitsData = intent.getParcelableExtra("benefits_data");

            // A key that is present but maps to null gets the same empty default as a missing key.
            if (benefitsData == null) {

                final EmptyList additionalBenefits = EmptyList.INSTANCE;

                targetBenefitsData = new BenefitsData(additionalBenefits, 0, 0, 0, 0, false);


            } else {

                targetBenefitsData = benefitsData;
            }

        } else {

            final EmptyList additionalBenefits = EmptyList.INSTANCE;

            targetBenefitsData = new BenefitsData(additionalBenefits, 0, 0, 0, 0, false);

        }


        instance.benefitsData = targetBenefitsData;




    }
}
