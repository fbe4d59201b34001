/*
 * Injects a PremiumRequiredDialogFragment. Managers come from the shared AppComponent, and two
 * view models come from providers this injector builds and memoises in its constructor. The
 * fragment is bound through an InstanceFactory so the switching provider can build the purchase
 * view model around it. Every inject call on one injector reuses both view models made on its
 * first call.
 */
package app.di;

import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment;

import app.dispatch.BenefitsRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import premiumdialog.PremiumBuyViewModel;
import premiumdialog.PremiumDialogListener;
import app.premium2.SubscriptionSelectionViewModel;

public final class PremiumRequiredInjector2 implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    /**
     * Always returns the fragment passed to the constructor, as input to the switching provider.
     */
    public Provider<PremiumRequiredDialogFragment> fragmentProvider;

    /**
     * Memoised provider that inject reads; the first get creates the view model and later gets
     * reuse it.
     */
    public Provider<PremiumBuyViewModel> dialogListenerProvider;

    /**
     * Unwrapped switching provider; inject does not read it.
     */
    public Provider<PremiumBuyViewModel> premiumBuyViewModelProvider;

    public Provider<SubscriptionSelectionViewModel> subsViewModelProvider;

    @Override
    public void inject(Object object) {
        PremiumRequiredDialogFragment premiumRequiredDialogFragment = (PremiumRequiredDialogFragment) object;

        premiumRequiredDialogFragment.userManager = appComponent.gsonProvider.get();
        premiumRequiredDialogFragment.billingManager = appComponent.billingManagerProvider.get();
        premiumRequiredDialogFragment.premiumRequiredViewModel = dialogListenerProvider.get();
        premiumRequiredDialogFragment.subsViewModel = subsViewModelProvider.get();
        // A new BenefitsRepository is made on each inject call around the current premium
        // repository.
        premiumRequiredDialogFragment.benefitsRepository = new BenefitsRepository(appComponent.premiumRepositoryProvider.get());
        premiumRequiredDialogFragment.premiumManager = appComponent.premiumRepositoryProvider.get();
        premiumRequiredDialogFragment.promotionManager = appComponent.userProvider.get();

    }

    /**
     * Only builds providers; nothing is created until inject first calls get.
     */
    public PremiumRequiredInjector2(AppComponent appComponent, PremiumRequiredDialogFragment fragment, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        dagger.internal.Factory instanceFactory = InstanceFactory.create(fragment);
        this.fragmentProvider = instanceFactory;
        // 16 selects the binding this switching provider creates
        Provider<PremiumBuyViewModel> listenerProvider = ProvidersFactory.create2(this.premiumBuyViewModelProvider = new ProvidersFactory(instanceFactory, 16));
        // Wrapping is skipped when create2 already returned a DoubleCheck, so the value is never
        // memoised twice.
        this.dialogListenerProvider = listenerProvider instanceof DoubleCheck ? listenerProvider : DoubleCheck.provider(listenerProvider);
        Provider<SubscriptionSelectionViewModel> viewModelProvider = SubscriptionSelectionViewModel::new;
        // A constructor reference is never a DoubleCheck, so this always wraps it.
        this.subsViewModelProvider = viewModelProvider instanceof DoubleCheck ? viewModelProvider : DoubleCheck.provider(viewModelProvider);

    }

}
