/*
 * Builds and holds the dependency graph for one LoginActivity, and injects it. The constructor
 * wires sources in dependency order: first the activity instance, then the REST, context and
 * validator factories from ProvidersFactory and a RemoteConfigFetcher source, then the view model
 * source that consumes all of them, and finally the Google sign-in options and the Facebook
 * callback manager. The view model, sign-in options and callback manager sources are memoized, so
 * the first login page, injected through LoginChildSubcomponent, gets the same view model as the
 * activity. inject builds the fragment injector map and copies parent singletons and these cached
 * values into the activity.
 */
package app.di;

import remoteconfig.RemoteConfigFetcher;
import settings.BanSettingsRepository;
import com.facebook.CallbackManager;
import com.fendelio.eltelio.bans.BanInfoActivity;
import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.filter.FilterActivity;
import com.fendelio.eltelio.bans.report.ReportBanActivity;
import com.fendelio.s.eltelio.bans.service.BansUpdateService;
import com.fendelio.s.eltelio.bans.service.BansUpdateWorker;
import com.fendelio.s.eltelio.calendar.view.CalendarActivity;
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment;
import com.fendelio.s.eltelio.countries.AllCountriesActivity;
import com.fendelio.s.eltelio.countries.SingleBanCountryActivity;
import com.fendelio.s.eltelio.eco.IxsaLixActivity;
import com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService;
import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.notification.BansForTrucksFirebaseMessagingService;
import com.fendelio.s.eltelio.premium.activate.ActivateLicenceActivity;
import com.fendelio.s.eltelio.premium.benefits.BenefitsActivity;
import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity;
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.licences.LicencesActivity;
import com.fendelio.s.eltelio.premium.transfer.TransferCostActivity;
import com.fendelio.s.eltelio.premium.transfer.TransferCostOptionActivity;
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferActivity;
import com.fendelio.s.eltelio.promo.transparking.TransParkingPromoActivity;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity;
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;
import com.fendelio.s.eltelio.settings.SettingsActivity;
import com.fendelio.s.eltelio.terms.view.TermsActivity;
import com.fendelio.s.eltelio.user.login.LoginActivity;
import com.fendelio.s.eltelio.user.login.LoginValidator;
import com.fendelio.s.eltelio.user.login.LoginViewController;
import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.fendelio.s.eltelio.user.login.LoginViewModelFactory;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.login.UserTokenApi;
import app.inject.CallbackManagerProvider;
import app.inject.GoogleSignInOptionsProvider;
import app.inject.LoginActivityProvider;
import loginpages.FirstLoginPage;
import loginpages.SecondLoginPage;
import loginpages.ThirdLoginPage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.promo.dialog.PromotionDialogFragment;
import ui.timerange.TimeRangePickerFragment;
import common.ResourceProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class LoginActivitySubcomponent implements AndroidInjector {
  /**
   * Always refers to this same instance; it is set at construction and never reassigned.
   */
  public final LoginActivitySubcomponent self = this;

  public final AppComponent parentComponent;
  /**
   * Sources that inject registers for FirstLoginPage, SecondLoginPage and ThirdLoginPage, in that
   * order.
   */
  public Provider<Object> firstSubcomponentBuilder;
  public Provider<Object> secondSubcomponentBuilder;
  public Provider<Object> thirdSubcomponentBuilder;
  public Provider<LoginActivity> activityFactory;
  public Provider<LoginViewController> authProvider;
  public Provider<UserTokenApi> apiServiceProvider;
  public Provider<ResourceProvider> preferencesProvider3;
  public Provider<LoginValidator> loginPresenterProvider;
  /**
   * Despite its name, this field holds the RemoteConfigFetcher source; the parent's user manager
   * is reached through parentComponent.userManagerProvider instead.
   */
  public Provider<RemoteConfigFetcher> userManagerProvider;
  /**
   * Cached with DoubleCheck, so the activity and the first login page share one LoginViewModel for
   * each subcomponent.
   */
  public Provider<LoginViewModel> loginViewModelProvider;
  public Provider<GoogleSignInOptions> googleSignInOptionsProvider;
  public Provider<CallbackManager> callbackManagerProvider;

  public LoginActivitySubcomponent(
      AppComponent appComponent,
      LoginActivity activityParam,
      DefaultConstructorMarker marker) {

    this.parentComponent = appComponent;

    // The three page factories receive this subcomponent before its remaining fields are assigned;
    // inject later maps them to the three login page classes.
    firstSubcomponentBuilder = new FProviderFactory(this);

    secondSubcomponentBuilder = new NProviderFactory(this);

    thirdSubcomponentBuilder = new UProviderFactory(this);

    // Wraps the fixed activity so that other sources can depend on it; get returns that same
    // activity every time.
    Provider<LoginActivity> activitySource = InstanceFactory.create(activityParam);
    activityFactory = activitySource;
    // Derives the LoginViewController from the activity source; after the caching step below, it
    // is computed at most once.
    Provider loginActivityProvider = new LoginActivityProvider(activitySource);
    // Each source is wrapped in a caching source unless it already is one.
    Provider cachedAuthProvider;
    if (loginActivityProvider instanceof DoubleCheck) {
      cachedAuthProvider = loginActivityProvider;
    } else {
      cachedAuthProvider = DoubleCheck.provider(loginActivityProvider);
    }
    authProvider = cachedAuthProvider;
    // Id 10 makes ProvidersFactory create a UserTokenApi from the parent's Retrofit client. This
    // source is not cached, so each get builds a new service object.
    ProvidersFactory userTokenApiFactory = new ProvidersFactory(parentComponent.restClientProvider, 10);
    apiServiceProvider = userTokenApiFactory;
    // Id 4 wraps the parent context in a new ResourceProvider on each get.
    ProvidersFactory preferencesFactory = new ProvidersFactory(parentComponent.contextProvider, 4);
    preferencesProvider3 = preferencesFactory;
    // Id 23 chains on the factory above: one get calls preferencesFactory.get(), which calls
    // contextProvider.get(), and then wraps the resulting ResourceProvider in a new
    // LoginValidator.
    ProvidersFactory loginValidatorFactory = new ProvidersFactory(preferencesFactory, 23);
    loginPresenterProvider = loginValidatorFactory;
    // The lambda reads four parent singletons at call time and builds a new RemoteConfigFetcher on
    // each get; it does no caching of its own.
    Provider<RemoteConfigFetcher> accountStateFactory =
        () -> new RemoteConfigFetcher(
            parentComponent.premiumManagerProvider.get(),
            parentComponent.userManagerProvider.get(),
            parentComponent.promotionManagerProvider.get(),
            parentComponent.freemiumLimitManagerProvider.get());
    userManagerProvider = accountStateFactory;
    // The arguments are passed as raw Provider values, so the compiler does not check them against
    // the types the LoginViewModelFactory constructor expects; a mismatch would surface only when
    // get runs.
    Provider viewModelFactory =
        new LoginViewModelFactory(
            cachedAuthProvider,
            userTokenApiFactory,
            parentComponent.userManagerProvider,
            parentComponent.premiumManagerProvider,
            loginValidatorFactory,
            preferencesFactory,
            accountStateFactory,
            parentComponent.termsManagerProvider);
    // This memoizing is what makes the view model a single instance per subcomponent; without it,
    // each inject would receive a new view model.
    loginViewModelProvider =
        !(viewModelFactory instanceof DoubleCheck) ? DoubleCheck.provider(viewModelFactory) : viewModelFactory;
    // Built from the parent context and cached, so repeated injections reuse the first
    // GoogleSignInOptions.
    Provider googleSignInOptionsFactory = new GoogleSignInOptionsProvider(parentComponent.contextProvider);
    googleSignInOptionsProvider =
        !(googleSignInOptionsFactory instanceof DoubleCheck) ? DoubleCheck.provider(googleSignInOptionsFactory) : googleSignInOptionsFactory;
    // Takes the shared provider held by CallbackManagerProvider.InstanceHolder and caches its
    // result for each subcomponent.
    Provider callbackManagerFactory = CallbackManagerProvider.InstanceHolder.instance;
    callbackManagerProvider =
        !(callbackManagerFactory instanceof DoubleCheck) ? DoubleCheck.provider(callbackManagerFactory) : callbackManagerFactory;
  }

  @Override
  public void inject(Object o) {
    // Throws ClassCastException if given anything other than a LoginActivity.
    LoginActivity instance = (LoginActivity) o;
    // 36 matches the entries below: 33 builders from the parent plus the three login pages.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(36);
    // Keys are the classes the resulting fragment injector can serve, and values are builder
    // sources owned by the parent component. ImmutableMap.Builder rejects duplicate keys at build
    // time, so each class may be listed only once.
    builder.put(MainActivity.class, parentComponent.mainActivityChildSubcomponentBuilderProvider);
    builder.put(IxsaLixActivity.class, parentComponent.ixsaLixActivityChildSubcomponentBuilderProvider);
    builder.put(TransferCostActivity.class, parentComponent.transferCostActivityChildSubcomponentBuilderProvider);
    builder.put(TransferCostOptionActivity.class, parentComponent.transferCostOptionActivityChildSubcomponentBuilderProvider);
    builder.put(ShareTransferActivity.class, parentComponent.shareTransferActivityChildSubcomponentBuilderProvider);
    builder.put(ActivateLicenceActivity.class, parentComponent.activateLicenceActivityChildSubcomponentBuilderProvider);
    builder.put(LicencesActivity.class, parentComponent.licencesActivityChildSubcomponentBuilderProvider);
    builder.put(BansFragment.class, parentComponent.bansFragmentInjectorChildSubcomponentBuilderProvider);
    builder.put(TimeRangePickerFragment.class, parentComponent.timeRangePickerFragmentChildSubcomponentBuilderProvider);
    builder.put(BansUpdateService.class, parentComponent.bansUpdateServiceChildSubcomponentBuilderProvider);
    builder.put(BansForTrucksTokenService.class, parentComponent.bansForTrucksTokenServiceChildSubcomponentBuilderProvider);
    builder.put(SettingsActivity.class, parentComponent.settingsActivityChildSubcomponentBuilderProvider);
    builder.put(TransParkingPromoActivity.class, parentComponent.transParkingPromoActivityChildSubcomponentBuilderProvider);
    builder.put(RouteActivity.class, parentComponent.routeActivityChildSubcomponentBuilderProvider);
    builder.put(SingleBanCountryActivity.class, parentComponent.singleBanCountryActivityChildSubcomponentBuilderProvider);
    builder.put(RouteDetailsActivity.class, parentComponent.routeDetailsActivityChildSubcomponentBuilderProvider);
    builder.put(PlaceAutocompleteActivity.class, parentComponent.placeAutocompleteActivityChildSubcomponentBuilderProvider);
    builder.put(LoginActivity.class, parentComponent.loginActivityChildSubcomponentBuilderProvider);
    builder.put(TermsActivity.class, parentComponent.termsActivityChildSubcomponentBuilderProvider);
    builder.put(BanInfoActivity.class, parentComponent.banInfoActivityChildSubcomponentBuilderProvider);
    builder.put(CalendarActivity.class, parentComponent.calendarActivityChildSubcomponentBuilderProvider);
    builder.put(AllCountriesActivity.class, parentComponent.allCountriesActivityChildSubcomponentBuilderProvider);
    builder.put(FilterActivity.class, parentComponent.filterActivityChildSubcomponentBuilderProvider);
    builder.put(ReportBanActivity.class, parentComponent.reportBanActivityChildSubcomponentBuilderProvider);
    builder.put(BenefitsActivity.class, parentComponent.benefitsActivityChildSubcomponentBuilderProvider);
    builder.put(PlatinumBenefitsActivity.class, parentComponent.platinumBenefitsActivityChildSubcomponentBuilderProvider);
    builder.put(BansForTrucksFirebaseMessagingService.class, parentComponent.bansForTrucksFirebaseMessagingServiceChildSubcomponentBuilderProvider);
    builder.put(PremiumRequiredDialogFragment.class, parentComponent.premiumRequiredDialogFragmentChildSubcomponentBuilderProvider);
    builder.put(PremiumEcoRequiredDialogFragment.class, parentComponent.premiumEcoRequiredDialogFragmentChildSubcomponentBuilderProvider);
    builder.put(PremiumPlatinumRequiredDialogFragment.class, parentComponent.premiumPlatinumRequiredDialogFragmentChildSubcomponentBuilderProvider);
    builder.put(DateTimePickerDialogFragment.class, parentComponent.dateTimeFragmentChildSubcomponentBuilderProvider);
    builder.put(PromotionDialogFragment.class, parentComponent.promotionDialogFragmentChildSubcomponentBuilderProvider);
    builder.put(BansUpdateWorker.class, parentComponent.bansUpdateWorkerChildSubcomponentBuilderProvider);
    // The three login page builders come from this subcomponent, not from the parent, so page
    // injection through this map can reach this subcomponent's state.
    builder.put(FirstLoginPage.class, firstSubcomponentBuilder);
    builder.put(SecondLoginPage.class, secondSubcomponentBuilder);
    builder.put(ThirdLoginPage.class, thirdSubcomponentBuilder);
    // The map is rebuilt on every inject call and is not stored on the subcomponent.
    ImmutableMap injectorFactories = builder.build();
    // No string-keyed entries are used, so an empty map is passed.
    ImmutableMap stringKeyedInjectorFactories = ImmutableMap.of();
    instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedInjectorFactories);
    // The base activity fields are filled from the parent's sources; whether each value is shared
    // depends on how the parent wraps those sources.
    instance.premiumManager = parentComponent.premiumManagerProvider.get();
    instance.userManager = parentComponent.userManagerProvider.get();
    instance.billingManager = parentComponent.billingManagerProvider.get();
    // A new BanSettingsRepository is built on each inject, using the context and user manager
    // current at that moment.
    instance.appUpdateManager = new BanSettingsRepository(parentComponent.contextProvider.get(), parentComponent.userManagerProvider.get());
    instance.adsUtils = parentComponent.prefsProvider.get();
    instance.limitManager = parentComponent.freemiumLimitManagerProvider.get();
    // These values come from the constructor's DoubleCheck sources, so a second inject on this
    // subcomponent hands out the same view model, sign-in options and callback manager.
    instance.viewModel = loginViewModelProvider.get();
    instance.googleSingInOptions = googleSignInOptionsProvider.get();
    instance.facebookCallbackManager = callbackManagerProvider.get();
  }
}
