/*
 * Fills a TransferCostActivity's base fields from the shared AppComponent, then builds its
 * TransferCostViewModel. The view model gets the activity captured at construction and the premium
 * repository's current value, and it is created after every other field is set.
 */
package app.di;

import com.fendelio.s.eltelio.premium.transfer.TransferCostActivity;
import com.fendelio.s.eltelio.premium.transfer.TransferCostViewModel;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.premium.PremiumState;
import settings.BanSettingsRepository;

public final class TransferCostInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    /**
     * The activity given to the factory; inject builds the view model around it, not around the
     * inject argument.
     */
    public final TransferCostActivity transferCostActivity;

    @Override
    public void inject(Object object) {
        ((TransferCostActivity) object).fragmentInjector = appComponent.androidInjector();
        ((TransferCostActivity) object).premiumManager = appComponent.premiumRepositoryProvider.get();
        ((TransferCostActivity) object).userManager = appComponent.gsonProvider.get();
        ((TransferCostActivity) object).billingManager = appComponent.billingManagerProvider.get();
        ((TransferCostActivity) object).appUpdateManager = new BanSettingsRepository(appComponent.context.get(), appComponent.gsonProvider.get());
        ((TransferCostActivity) object).adsUtils = appComponent.prefsProvider.get();
        ((TransferCostActivity) object).limitManager = appComponent.freemiumManagerProvider.get();

        // Null-checked here so a missing activity fails before the view model is built.
        TransferCostActivity activity = transferCostActivity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Held as a provider; get is called on it only when the view model is built.
        Provider<PremiumState> realmProvider = appComponent.premiumRepositoryProvider;
        ((TransferCostActivity) object).viewModel = new TransferCostViewModel(activity, realmProvider.get());
    }

    public TransferCostInjector(AppComponent appComponent, TransferCostActivity transferCostActivity, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        this.transferCostActivity = transferCostActivity;
    }
}
