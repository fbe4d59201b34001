/*
 * Injects a PremiumPlatinumRequiredDialogFragment. Managers and repositories come from the shared
 * AppComponent, and two view models come from memoised providers set up in the constructor. The
 * fragment itself is bound through an InstanceFactory so the switching provider can build a view
 * model around it. Because both view-model providers are DoubleCheck-wrapped, every inject call on
 * the same injector reuses the instances made on the first call.
 */
package app.di;

import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;

import app.dispatch.BenefitsRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import premiumdialog.PremiumBuyViewModel;
import premiumdialog.PremiumDialogListener;
import app.premium2.SubscriptionSelectionViewModel;

public final class PremiumPlatinumRequiredInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    /**
     * Always returns the fragment given to the constructor; it is the input of the switching
     * provider.
     */
    public Provider<PremiumPlatinumRequiredDialogFragment> fragmentProvider;

    /**
     * The memoised provider inject reads; only its first get builds a view model.
     */
    public Provider<PremiumBuyViewModel> dialogListenerProvider;

    /**
     * Raw switching provider; each get here is not memoised, so inject goes through
     * dialogListenerProvider instead.
     */
    public Provider<PremiumBuyViewModel> premiumBuyViewModelProvider;

    /**
     * Memoised provider, so one SubscriptionSelectionViewModel is shared across inject calls on
     * this injector.
     */
    public Provider<SubscriptionSelectionViewModel> subsViewModelProvider;

    @Override
    public void inject(Object object) {
        PremiumPlatinumRequiredDialogFragment premiumPlatinumRequiredDialogFragment = (PremiumPlatinumRequiredDialogFragment) object;

        premiumPlatinumRequiredDialogFragment.userManager = appComponent.gsonProvider.get();
        premiumPlatinumRequiredDialogFragment.billingManager = appComponent.billingManagerProvider.get();
        // Read by its dismiss listener, which closes the dialog once premium is active.
        premiumPlatinumRequiredDialogFragment.premiumManager = appComponent.premiumRepositoryProvider.get();
        // The first call builds the view model from the fragment bound in the constructor; later
        // calls return that same object.
        premiumPlatinumRequiredDialogFragment.premiumRequiredViewModel = dialogListenerProvider.get();
        premiumPlatinumRequiredDialogFragment.subsViewModel = subsViewModelProvider.get();
        // A new BenefitsRepository is built on every inject call.
        premiumPlatinumRequiredDialogFragment.benefitsRepository = new BenefitsRepository(appComponent.premiumRepositoryProvider.get());
        premiumPlatinumRequiredDialogFragment.promotionManager = appComponent.userProvider.get();
    }

    /**
     * Builds the providers only; no view model exists until inject calls get.
     */
    public PremiumPlatinumRequiredInjector(AppComponent appComponent, PremiumPlatinumRequiredDialogFragment premiumPlatinumRequiredDialogFragment, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        dagger.internal.Factory instanceFactory = InstanceFactory.create(premiumPlatinumRequiredDialogFragment);
        this.fragmentProvider = instanceFactory;
        // 19 selects the binding this switching provider creates
        Provider<PremiumBuyViewModel> listenerProvider = ProvidersFactory.create2(this.premiumBuyViewModelProvider = new ProvidersFactory(instanceFactory, 19));
        // Wrapping is skipped when create2 already returned a DoubleCheck, which avoids memoising
        // twice.
        this.dialogListenerProvider = listenerProvider instanceof DoubleCheck ? listenerProvider : DoubleCheck.provider(listenerProvider);
        Provider<SubscriptionSelectionViewModel> viewModelProvider = SubscriptionSelectionViewModel::new;
        // A constructor reference is never a DoubleCheck, so this always wraps it.
        this.subsViewModelProvider = viewModelProvider instanceof DoubleCheck ? viewModelProvider : DoubleCheck.provider(viewModelProvider);
    }
}
