/*
 * Fills a TransParkingPromoActivity's base fields from the shared AppComponent, then builds its
 * view-model holder and its ConsentManager. Both objects receive the activity captured at
 * construction, not the object passed to inject. The module is only null-checked before each
 * build. The user manager is fetched before the consent checks, so a null value from the provider
 * fails the check with the name userManager.
 */
package app.di;

import com.fendelio.s.eltelio.promo.transparking.TransParkingPromoActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import managers.ConsentManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;
import promo.PromoViewModelHolder;
import settings.BanSettingsRepository;
import app.user.UserManager;

public final class TransParkingPromoInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final TableDefaults module;

    public final TransParkingPromoActivity activity;

    @Override
    public void inject(Object object) {
        TransParkingPromoActivity transParkingPromoActivity = (TransParkingPromoActivity) object;

        transParkingPromoActivity.fragmentInjector = appComponent.androidInjector();
        transParkingPromoActivity.premiumManager = appComponent.premiumRepositoryProvider.get();
        transParkingPromoActivity.userManager = appComponent.gsonProvider.get();
        transParkingPromoActivity.billingManager = appComponent.billingManagerProvider.get();
        transParkingPromoActivity.appUpdateManager = new BanSettingsRepository(appComponent.context.get(), appComponent.gsonProvider.get());
        transParkingPromoActivity.adsUtils = appComponent.prefsProvider.get();
        transParkingPromoActivity.limitManager = appComponent.freemiumManagerProvider.get();
        // Both limit fields are filled from the same provider; whether they hold one instance
        // depends on that provider's scope.
        transParkingPromoActivity.freemiumLimitManager = appComponent.freemiumManagerProvider.get();
        // The drawer's NavigationViewDelegate reads shareManager when the screen starts.
        transParkingPromoActivity.shareManager = appComponent.licenceProvider.get();

        TableDefaults viewModelModule = module;
        TransParkingPromoActivity viewModelActivity = activity;
        Objects.requireNonNull(viewModelModule);
        Intrinsics.checkNotNullParameter(viewModelActivity, "transParkingPromoActivity");
        // A new holder is built on each inject call around the bound activity.
        transParkingPromoActivity.vm = new PromoViewModelHolder(viewModelActivity);

        TableDefaults consentModule = module;
        TransParkingPromoActivity consentActivity = activity;
        // A separate read from the one assigned to userManager above.
        UserManager userManager = appComponent.gsonProvider.get();
        Objects.requireNonNull(consentModule);
        Intrinsics.checkNotNullParameter(consentActivity, "transParkingPromoActivity");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        // Built only after both arguments have passed their null checks.
        transParkingPromoActivity.consentManager = new ConsentManager(consentActivity, userManager);
    }

    /**
     * The activity stored here is the one inject later hands to the view-model holder and the
     * consent manager.
     */
    public TransParkingPromoInjector(AppComponent appComponent, TableDefaults module, TransParkingPromoActivity transParkingPromoActivity, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        this.module = module;
        this.activity = transParkingPromoActivity;
    }
}
