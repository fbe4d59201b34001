/*
 * Fills only a TransferCostOptionActivity's base fields from the shared AppComponent; no view
 * model is built. Each statement casts the argument again, so a wrong type fails on the first
 * assignment, before any field is set.
 */
package app.di;

import com.fendelio.s.eltelio.premium.transfer.TransferCostOptionActivity;

import settings.BanSettingsRepository;

/**
 * The AppComponent supplies every value that inject assigns.
 */
public final class TransferCostOptionInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    @Override
    public void inject(Object object) {
        ((TransferCostOptionActivity) object).fragmentInjector = appComponent.androidInjector();
        ((TransferCostOptionActivity) object).premiumManager = appComponent.premiumRepositoryProvider.get();
        ((TransferCostOptionActivity) object).userManager = appComponent.gsonProvider.get();
        ((TransferCostOptionActivity) object).billingManager = appComponent.billingManagerProvider.get();
        ((TransferCostOptionActivity) object).appUpdateManager = new BanSettingsRepository(appComponent.context.get(), appComponent.gsonProvider.get());
        ((TransferCostOptionActivity) object).adsUtils = appComponent.prefsProvider.get();
        ((TransferCostOptionActivity) object).limitManager = appComponent.freemiumManagerProvider.get();
    }

    public TransferCostOptionInjector(AppComponent appComponent, TransferCostOptionActivity transferCostOptionActivity) {
        this.appComponent = appComponent;
    }
}
