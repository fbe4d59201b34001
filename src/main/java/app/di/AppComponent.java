/*
 * Hand-built dependency graph for the application. The constructor creates every provider in
 * dependency order; most are wrapped by single(), which builds the object on its first get() and
 * returns that same object afterwards. Several fields are aliases that hold the very same provider
 * object, so every name gives one instance. injectorFactories() gathers the injector factory
 * providers into a class-keyed map, and androidInjector() turns it into a
 * DispatchingAndroidInjector that is created on first use. The static helpers and getters call
 * get() on those providers, so use them only after create() has returned.
 */
package app.di;

import android.content.Context;

import com.fendelio.eltelio.bans.BanInfoActivity;
import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.eltelio.bans.report.ReportBanActivity;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.eltelio.roads.RouteRepositoryCache;
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity;
import com.fendelio.s.eltelio.BansForTrucksApplication;
import com.fendelio.s.eltelio.bans.filter.FilterActivity;
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.s.eltelio.bans.freemium.GetLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.GetPlusLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.SendLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.SendPlusLimitRequest;
import com.fendelio.s.eltelio.bans.repository.BanProvider;
import com.fendelio.s.eltelio.bans.repository.BanRepository;
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage;
import com.fendelio.s.eltelio.bans.service.BansUpdateService;
import com.fendelio.s.eltelio.bans.service.BansUpdateWorker;
import com.fendelio.s.eltelio.calendar.view.CalendarActivity;
import com.fendelio.s.eltelio.common.SubscriptionsManager;
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment;
import com.fendelio.s.eltelio.countries.AllCountriesActivity;
import com.fendelio.s.eltelio.countries.SingleBanCountryActivity;
import com.fendelio.s.eltelio.countries.repository.CountryProvider;
import com.fendelio.s.eltelio.eco.IxsaLixActivity;
import com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService;
import com.fendelio.s.eltelio.location.HerePlacesRepository;
import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.notification.BansForTrucksFirebaseMessagingService;
import com.fendelio.s.eltelio.premium.BillingManager;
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
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity;
import com.fendelio.s.eltelio.settings.SettingsActivity;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import com.fendelio.s.eltelio.terms.request.SendTermsRequest;
import com.fendelio.s.eltelio.terms.view.TermsActivity;
import com.fendelio.s.eltelio.user.login.LoginActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.moshi.Moshi;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Provider;

import api.TranslationApi;
import app.bans.BanListHolder;
import app.bans.StringStateHolder;
import app.bans.api.BanApi;
import app.bans.update.BansUpdater;
import app.config.GlobalConfigListener;
import app.config.GlobalConfigSubscriber;
import app.core.AdsUtils;
import app.core.BanManagerHolder;
import app.core.DateProvider;
import app.countries.CountryFlags;
import app.di.providers.RetrofitFactory;
import app.di.providers.ServiceProvider;
import app.di.providers.ServicesFactory;
import app.di.providers.ServicesModule;
import app.firebase.FirebaseDatabaseHolder;
import app.lifecycle.LifecycleEventEmitter;
import app.premium.PremiumState;
import app.premium.PremiumStorage;
import app.promo.dialog.PromotionDialogFragment;
import app.promotions.PromotionRepository;
import app.user.UserManager;
import app.user.UserProfileSource;
import auth.exchange.TokenExchanger;
import auth.token.TokenApi;
import auth.token.TokenPrefs;
import dagger.android.AndroidInjector;
import diagnostics.DiagnosticWrapper;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import di.AppModule;
import geo.LocationRepository;
import modules.TableDefaults;
import providers.ProvidersModule;
import retrofit2.Retrofit;
import routes.RoutesApi;
import storage.FiltersStorage;
import store.FirestoreClient;
import storage.LocalDatabase;
import subscriptions.SubscriptionsStorage;
import ui.timerange.TimeRangePickerFragment;
import core.ShareManager;

/**
 * The application's object graph, written by hand in the shape the injectors in this package read
 * it. Every shared manager, repository and storage is built once, on first use; one binding that
 * callers read under several names is handed out as the same provider under each name.
 */
public final class AppComponent {
    public final AppComponent self = this;
    /**
     * Holds the same reference as self; neither field holds a second component.
     */
    public final AppComponent appComponent = this;

    public final AppModule appModule;
    public final ProvidersModule providersModule;
    public final TableDefaults tableDefaults;
    /**
     * Unlike the other three modules, this one is created here rather than passed into create(),
     * and every ServiceProvider, ServicesFactory and RetrofitFactory below shares this single
     * instance.
     */
    public final ServicesModule servicesModule = new ServicesModule();
    public final BansForTrucksApplication application;

    public final Provider<Context> context;
    /**
     * The same provider object as context, assigned right after it.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Moshi> moshiProvider;
    public final Provider<Retrofit> restClientProvider;
    public final Provider<Retrofit> accountsClientProvider;
    public final Provider<Retrofit> dataClientProvider;
    public final Provider<TokenPrefs> tokenPrefsProvider;
    public final Provider<TokenApi> tokenApiProvider;
    /**
     * gsonProvider and userManagerProvider are one provider, so both names give the UserManager
     * built from userStorage.
     */
    public final Provider<UserManager> gsonProvider;
    public final Provider<UserManager> userManagerProvider;
    /**
     * sessionProvider and countryListProvider are one provider, so both give the same
     * FiltersStorage.
     */
    public final Provider<FiltersStorage> sessionProvider;
    public final Provider<FiltersStorage> countryListProvider;
    public final Provider<SubscriptionsStorage> networkProvider;
    /**
     * All three PremiumState fields hold one provider. Billing, subscriptions, freemium limits,
     * global config and BanRepository all read this single state object.
     */
    public final Provider<PremiumState> apiProvider;
    public final Provider<PremiumState> premiumRepositoryProvider;
    public final Provider<PremiumState> premiumManagerProvider;
    public final Provider<BillingManager> billingManagerProvider;
    public final Provider<FirebaseDatabase> firebaseDatabase;
    public final Provider<FirebaseDatabaseHolder> firebaseDatabaseHolderProvider;
    public final Provider<DateProvider> storeProvider;
    public final Provider<FreemiumLimitManager> freemiumManagerProvider;
    public final Provider<FreemiumLimitManager> freemiumLimitManagerProvider;
    /**
     * The name is kept as it stands, but this provider supplies AdsUtils, built once from its
     * no-argument constructor.
     */
    public final Provider<AdsUtils> prefsProvider;
    public final Provider<ShareManager> licenceProvider;
    public final Provider<ShareManager> shareManagerProvider;
    public final Provider<CountryFlags> gsonConverterProvider;
    public final Provider<BanRepository> banRepositoryProvider;
    public final Provider<BanListHolder> placesProvider;
    public final Provider<StringStateHolder> dataSourceProvider;
    public final Provider<BansUpdateManagerStorage> bansUpdateManagerStorageProvider;
    public final Provider<BanManagerHolder> dbUpdaterProvider;
    public final Provider<SubscriptionsManager> subscriptionsManagerProvider;
    public final Provider<SubscriptionsManager> subscriptionManagerProvider;
    public final Provider<TermsManager> termsManagerProvider;
    public final Provider<PromotionRepository> userProvider;
    public final Provider<PromotionRepository> promotionManagerProvider;
    public final Provider<TokenExchanger> tokenProvider;
    public final Provider<LocationRepository> locationRepoProvider;
    public final Provider<HerePlacesRepository> herePlacesRepoProvider;
    public final Provider<RouteRepository> routesRepoProvider;
    public final Provider<RouteRepository> routeRepositoryProvider;
    public final Provider<UserProfileSource> userSyncRepositoryProvider;
    public final Provider<GlobalConfigSubscriber> globalConfigManagerProvider;
    public final Provider<LifecycleEventEmitter> activityLifecycleProvider;

    // Injector factory providers for the DispatchingAndroidInjector map.
    public final Provider mainActivityChildSubcomponentBuilderProvider;
    /**
     * Raw Provider types. Each get() returns an injector factory, and it is read as
     * Provider<AndroidInjector.Factory<?>> only through the unchecked map in injectorFactories().
     */
    public final Provider ixsaLixActivityChildSubcomponentBuilderProvider;
    public final Provider transferCostActivityChildSubcomponentBuilderProvider;
    public final Provider transferCostOptionActivityChildSubcomponentBuilderProvider;
    public final Provider shareTransferActivityChildSubcomponentBuilderProvider;
    public final Provider activateLicenceActivityChildSubcomponentBuilderProvider;
    public final Provider licencesActivityChildSubcomponentBuilderProvider;
    public final Provider bansFragmentInjectorChildSubcomponentBuilderProvider;
    public final Provider timeRangePickerFragmentChildSubcomponentBuilderProvider;
    public final Provider bansUpdateServiceChildSubcomponentBuilderProvider;
    public final Provider bansForTrucksTokenServiceChildSubcomponentBuilderProvider;
    public final Provider settingsActivityChildSubcomponentBuilderProvider;
    public final Provider transParkingPromoActivityChildSubcomponentBuilderProvider;
    public final Provider routeActivityChildSubcomponentBuilderProvider;
    public final Provider singleBanCountryActivityChildSubcomponentBuilderProvider;
    public final Provider routeDetailsActivityChildSubcomponentBuilderProvider;
    public final Provider placeAutocompleteActivityChildSubcomponentBuilderProvider;
    public final Provider loginActivityChildSubcomponentBuilderProvider;
    public final Provider termsActivityChildSubcomponentBuilderProvider;
    public final Provider banInfoActivityChildSubcomponentBuilderProvider;
    public final Provider calendarActivityChildSubcomponentBuilderProvider;
    public final Provider allCountriesActivityChildSubcomponentBuilderProvider;
    public final Provider filterActivityChildSubcomponentBuilderProvider;
    public final Provider reportBanActivityChildSubcomponentBuilderProvider;
    public final Provider benefitsActivityChildSubcomponentBuilderProvider;
    public final Provider platinumBenefitsActivityChildSubcomponentBuilderProvider;
    public final Provider bansForTrucksFirebaseMessagingServiceChildSubcomponentBuilderProvider;
    public final Provider premiumRequiredDialogFragmentChildSubcomponentBuilderProvider;
    public final Provider premiumEcoRequiredDialogFragmentChildSubcomponentBuilderProvider;
    public final Provider premiumPlatinumRequiredDialogFragmentChildSubcomponentBuilderProvider;
    public final Provider dateTimeFragmentChildSubcomponentBuilderProvider;
    public final Provider promotionDialogFragmentChildSubcomponentBuilderProvider;
    public final Provider bansUpdateWorkerChildSubcomponentBuilderProvider;

    /**
     * Null until androidInjector() is first called; after that the built injector is reused.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Factories receive providers as constructor arguments and keep those references, so each
     * provider must be assigned before it is passed on. Lambdas instead read fields through this
     * only when their get() runs, which is after construction.
     */
    private AppComponent(AppModule appModule, ProvidersModule providersModule, TableDefaults tableDefaults,
                         BansForTrucksApplication application) {
        this.appModule = appModule;
        this.providersModule = providersModule;
        this.tableDefaults = tableDefaults;
        this.application = application;
        // Wraps the already-built application so it can go where a Provider is expected; every
        // get() returns that same object.
        Provider<BansForTrucksApplication> applicationProvider = InstanceFactory.create(application);

        // Every Context consumer below reads this one provider, which derives the Context from the
        // application provider.
        context = single(new ProvidersFactory(applicationProvider, 0));
        contextProvider = context;

        // REST: one OkHttp client and Moshi, then a Retrofit per server.
        moshiProvider = single(new ServiceProvider(servicesModule, 2));
        // The shared base for both the basic-auth client and the user client below, since both
        // ServicesFactory calls take it.
        Provider defaultClient = single(new ServiceProvider(servicesModule, 1));
        Provider callAdapterFactory = single(new ServiceProvider(servicesModule, 3));
        Provider converterFactory = single(new SingletonFactory(tableDefaults, moshiProvider, 1));
        tokenPrefsProvider = single(new ProvidersFactory(context, 7));
        // The set passed for this client holds one element, made through a fresh ServiceProvider
        // whenever the lambda is read; single() on the client keeps the client itself to one
        // instance.
        Provider basicAuthClient = single(new ServicesFactory(servicesModule, defaultClient,
                () -> Collections.singleton(new ServiceProvider(servicesModule, 0).get()), 1));
        // The token API sits on this basic-auth client rather than on the user client. That lets
        // the user client's token interceptor depend on tokenApiProvider without the graph looping
        // back through the user client.
        restClientProvider = single(new RetrofitFactory(servicesModule, basicAuthClient, callAdapterFactory, converterFactory, 2));
        tokenApiProvider = single(new ProvidersFactory(restClientProvider, 12));

        // The user storage is built from the context and a Moshi-based factory, and the
        // UserManager below is built on top of it.
        Provider<app.user.UserStorage> userStorage = single(new SwitchProviderFactory(context,
                new ProvidersFactory(moshiProvider, 22), 10));
        gsonProvider = single(new ProvidersFactory(userStorage, 21));
        userManagerProvider = gsonProvider;

        // Unlike most providers here, these two interceptor providers are not wrapped in single().
        // They are local variables read only inside the user client's set lambda.
        Provider tokenAuthInterceptor = new RetrofitFactory(servicesModule, gsonProvider, tokenApiProvider, tokenPrefsProvider, 0);
        Provider refreshInterceptor = new ServicesFactory(servicesModule, tokenPrefsProvider, gsonProvider, 0);
        // A HashSet holds both interceptors, so their iteration order is not fixed by this code.
        Provider userClient = single(new ServicesFactory(servicesModule, defaultClient,
                () -> new HashSet<>(Arrays.asList(tokenAuthInterceptor.get(), refreshInterceptor.get())), 3));
        // The accounts and data clients share userClient, the call adapter and the converter; they
        // differ only in the index passed to RetrofitFactory.
        accountsClientProvider = single(new RetrofitFactory(servicesModule, userClient, callAdapterFactory, converterFactory, 1));
        dataClientProvider = single(new RetrofitFactory(servicesModule, userClient, callAdapterFactory, converterFactory, 4));

        // User, premium and billing state.
        sessionProvider = single(() -> new FiltersStorage(context.get().getSharedPreferences("filters", Context.MODE_PRIVATE)));
        // The FiltersStorage uses the private preferences file named filters; both field names
        // give that one object.
        countryListProvider = sessionProvider;
        networkProvider = single(() -> new SubscriptionsStorage(context.get()));
        Provider<PremiumStorage> premiumStorage = single(new ProvidersFactory(context, 15));
        // PremiumState takes the user manager, premium storage, subscriptions storage and filters
        // storage, each a singleton, so the state is tied to those exact instances.
        apiProvider = single(() -> new PremiumState(gsonProvider.get(), premiumStorage.get(), networkProvider.get(), sessionProvider.get()));
        premiumRepositoryProvider = apiProvider;
        premiumManagerProvider = apiProvider;
        // A new DiagnosticWrapper is created inside the lambda, but single() runs the lambda only
        // once, so there is one wrapper per BillingManager.
        billingManagerProvider = single(() -> new BillingManager(context.get(), apiProvider.get(),
                new DiagnosticWrapper(context.get())));
        // The SubscriptionsService is created from the accounts Retrofit when the manager is first
        // requested, not while the component is being built.
        subscriptionsManagerProvider = single(() -> new SubscriptionsManager(context.get(), apiProvider.get(),
                networkProvider.get(), accountsClientProvider.get().create(service.SubscriptionsService.class)));
        subscriptionManagerProvider = subscriptionsManagerProvider;

        // Firebase and the freemium limits.
        firebaseDatabase = single(DatabaseProvider.Holder.INSTANCE);
        // The holder wraps the shared FirebaseDatabase. The limit requests, both Send requests and
        // the freemium manager all go through this one holder.
        firebaseDatabaseHolderProvider = single(new ProvidersFactory(firebaseDatabase, 3));
        storeProvider = single(DateProvider::new);
        // The two get-limit providers are not singletons. They are read only inside the freemium
        // manager lambda, which single() runs once.
        Provider<GetLimitRequest> getLimit = new SwitchProviderFactory(firebaseDatabaseHolderProvider, gsonProvider, 1);
        Provider<GetPlusLimitRequest> getPlusLimit = new SwitchProviderFactory(firebaseDatabaseHolderProvider, gsonProvider, 2);
        // Both Send requests are built with new inside the lambda from the shared holder,
        // DateProvider and UserManager, so each exists once, as part of the one manager.
        freemiumManagerProvider = single(() -> new FreemiumLimitManager(context.get(), apiProvider.get(), storeProvider.get(),
                getLimit.get(), getPlusLimit.get(),
                new SendLimitRequest(firebaseDatabaseHolderProvider.get(), storeProvider.get(), gsonProvider.get()),
                new SendPlusLimitRequest(firebaseDatabaseHolderProvider.get(), storeProvider.get(), gsonProvider.get())));
        freemiumLimitManagerProvider = freemiumManagerProvider;
        // The config listener is built from the raw database, not the holder. The subscriber then
        // combines it with the premium state and the user manager.
        Provider<GlobalConfigListener> configListener = single(new SwitchProviderFactory(firebaseDatabase, gsonProvider, 5));
        globalConfigManagerProvider = single(() -> new GlobalConfigSubscriber(apiProvider.get(), gsonProvider.get(), configListener.get()));

        // Bans, countries and their stores.
        gsonConverterProvider = single(CountryFlags::new);
        // The bans database serves BanRepository both its queries and its transactions.
        Provider<LocalDatabase> localDatabase = single(new ProvidersFactory(DatabaseProvider2.Holder.INSTANCE, 25));
        // createCountryProvider builds a new CountryProvider on every call, so BanRepository and
        // RouteRepository each get their own, though both read the same CountryFlags singleton.
        banRepositoryProvider = single(() -> new BanRepository(localDatabase.get(), createCountryProvider(this),
                localDatabase.get(), apiProvider.get()));
        placesProvider = single(BanListHolder::new);
        dataSourceProvider = single(ApiServiceProvider.Holder.INSTANCE);
        // The update storage depends on the context and the shared DateProvider, and the db
        // updater below is built on top of this same storage.
        bansUpdateManagerStorageProvider = single(new SwitchProviderFactory(context, storeProvider, 4));
        dbUpdaterProvider = single(new SwitchProviderFactory(context, bansUpdateManagerStorageProvider, 11));

        prefsProvider = single(AdsUtils::new);
        // licenceProvider and shareManagerProvider are one provider giving a ShareManager.
        licenceProvider = single(new ProvidersFactory(context, 5));
        shareManagerProvider = licenceProvider;
        // One FirestoreClient over the shared database serves both the inner terms factory and
        // every SendTermsRequest.
        Provider<FirestoreClient> firestoreClient = single(() -> new FirestoreClient(firebaseDatabase.get()));
        // The outer factory gets an inner factory over the Firestore client plus a lambda that
        // builds a new SendTermsRequest each time it is read; single() keeps the resulting terms
        // manager to one.
        termsManagerProvider = single(new SwitchProviderFactory(
                new SwitchProviderFactory(firestoreClient, gsonProvider, 9),
                () -> new SendTermsRequest(firestoreClient.get(), storeProvider.get(), gsonProvider.get()),
                8));
        userProvider = single(new SwitchProviderFactory(context, moshiProvider, 7));
        promotionManagerProvider = userProvider;
        // Built from the context and a holder instance kept outside this graph, not from any
        // Retrofit client here.
        tokenProvider = single(new SwitchProviderFactory(context, TransparkingTokenConnectionProvider.InstanceHolder.INSTANCE, 0));
        // Built in two steps on top of the accounts client; only the outer result is a singleton.
        userSyncRepositoryProvider = single(new ProvidersFactory(new ProvidersFactory(accountsClientProvider, 9), 1));
        // Takes the application itself through applicationProvider rather than the Context
        // provider.
        activityLifecycleProvider = single(new SingletonFactory(tableDefaults, applicationProvider, 0));

        // Locations, places and routes.
        locationRepoProvider = single(new ServicesFactory(tableDefaults, context,
                new SingletonFactory(tableDefaults, context, 2), 4));
        // Three factories are nested on the data client, and only the outermost one is wrapped in
        // single().
        herePlacesRepoProvider = single(new ProvidersFactory(new ProvidersFactory(new ProvidersFactory(dataClientProvider, 8), 14), 13));
        // Receives the RoutesApi from the data client, its own CountryProvider, a new BanProvider
        // over the shared ban repository and CountryFlags, and a fresh RouteRepositoryCache.
        // single() keeps all of these to one set.
        routesRepoProvider = single(() -> new RouteRepository(dataClientProvider.get().create(RoutesApi.class),
                createCountryProvider(this), new BanProvider(banRepositoryProvider.get(), gsonConverterProvider.get()),
                new RouteRepositoryCache()));
        routeRepositoryProvider = routesRepoProvider;

        // The injector factories, one provider per screen, service, dialog and worker.
        mainActivityChildSubcomponentBuilderProvider = () -> new MainActivityInjectorFactory(this, null);
        // The lambda entries build a new injector factory on every get(). The named provider
        // classes like this one get the component and handle creation themselves.
        ixsaLixActivityChildSubcomponentBuilderProvider = new ServiceProviderFactory(this);
        transferCostActivityChildSubcomponentBuilderProvider = new ViewBuilderProvider(this);
        transferCostOptionActivityChildSubcomponentBuilderProvider = new TransferCostOptionInjectorFactoryProvider(this);
        shareTransferActivityChildSubcomponentBuilderProvider = () -> new ShareTransferActivityInjectorFactory(this, null);
        activateLicenceActivityChildSubcomponentBuilderProvider = () -> new ActivateLicenceActivityInjectorFactory(this, null);
        licencesActivityChildSubcomponentBuilderProvider = new LicencesInjectorProvider(this);
        bansFragmentInjectorChildSubcomponentBuilderProvider = () -> new BansFragmentSubcomponentBuilder(this, null);
        timeRangePickerFragmentChildSubcomponentBuilderProvider = () -> new DatePickerInjectorFactory(this, null);
        bansUpdateServiceChildSubcomponentBuilderProvider = new ExtraBuilderProvider(this);
        bansForTrucksTokenServiceChildSubcomponentBuilderProvider = new DialogBuilderProvider(this);
        settingsActivityChildSubcomponentBuilderProvider = new FragmentBuilderProvider(this);
        transParkingPromoActivityChildSubcomponentBuilderProvider = new TransParkingPromoInjectorFactoryProvider(this);
        routeActivityChildSubcomponentBuilderProvider = () -> new RouteActivityInjectorFactory(this, null);
        singleBanCountryActivityChildSubcomponentBuilderProvider = () -> new SingleBanCountryActivityInjectorFactory(this, null);
        routeDetailsActivityChildSubcomponentBuilderProvider = () -> new RouteDetailsActivityInjectorFactory(this, null);
        placeAutocompleteActivityChildSubcomponentBuilderProvider = () -> new PlaceAutocompleteActivityInjectorFactory(this, null);
        loginActivityChildSubcomponentBuilderProvider = () -> new LoginActivityInjectorFactory(this, null);
        termsActivityChildSubcomponentBuilderProvider = () -> new TermsActivityInjectorFactory(this, null);
        banInfoActivityChildSubcomponentBuilderProvider = () -> new BanInfoInjectorFactory(this, null);
        calendarActivityChildSubcomponentBuilderProvider = () -> new CalendarActivityInjectorFactory(this, null);
        allCountriesActivityChildSubcomponentBuilderProvider = () -> new AllCountriesActivityInjectorFactory(this, null);
        filterActivityChildSubcomponentBuilderProvider = () -> new FilterInjectorFactory(this, null);
        reportBanActivityChildSubcomponentBuilderProvider = () -> new ReportBanInjectorFactory(this, null);
        benefitsActivityChildSubcomponentBuilderProvider = () -> new BenefitsActivityInjectorFactory(this, null);
        platinumBenefitsActivityChildSubcomponentBuilderProvider = () -> new PlatinumBenefitsActivityInjectorFactory(this, null);
        bansForTrucksFirebaseMessagingServiceChildSubcomponentBuilderProvider = new ComponentFieldFactory(this);
        premiumRequiredDialogFragmentChildSubcomponentBuilderProvider = new SubProviderFactory(this);
        premiumEcoRequiredDialogFragmentChildSubcomponentBuilderProvider = new PremiumEcoRequiredBuilderProvider(this);
        premiumPlatinumRequiredDialogFragmentChildSubcomponentBuilderProvider = new TermsBuilderProvider(this);
        dateTimeFragmentChildSubcomponentBuilderProvider = new CalendarBuilderProvider(this);
        promotionDialogFragmentChildSubcomponentBuilderProvider = new ViewModelBuilderProvider(this);
        bansUpdateWorkerChildSubcomponentBuilderProvider = new ActivityBuilderProvider(this);
    }

    /**
     * The only way to build a component. All four arguments are stored and every provider is wired
     * before it returns, but objects themselves are built only when first asked for.
     */
    public static AppComponent create(AppModule appModule, ProvidersModule providersModule, TableDefaults tableDefaults,
                                      BansForTrucksApplication application) {
        return new AppComponent(appModule, providersModule, tableDefaults, application);
    }

    /**
     * Dagger's DoubleCheck runs the wrapped get() once under a lock and caches the result. Passing
     * a provider that is already double-checked returns it unchanged.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /** The class-keyed injector factories, as LoginActivitySubcomponent lists them. */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // A new LinkedHashMap is built on each call and keeps insertion order, with one entry for
        // each of the 33 classes.
        Map map = new LinkedHashMap<>();
        map.put(MainActivity.class, mainActivityChildSubcomponentBuilderProvider);
        map.put(IxsaLixActivity.class, ixsaLixActivityChildSubcomponentBuilderProvider);
        map.put(TransferCostActivity.class, transferCostActivityChildSubcomponentBuilderProvider);
        map.put(TransferCostOptionActivity.class, transferCostOptionActivityChildSubcomponentBuilderProvider);
        map.put(ShareTransferActivity.class, shareTransferActivityChildSubcomponentBuilderProvider);
        map.put(ActivateLicenceActivity.class, activateLicenceActivityChildSubcomponentBuilderProvider);
        map.put(LicencesActivity.class, licencesActivityChildSubcomponentBuilderProvider);
        map.put(BansFragment.class, bansFragmentInjectorChildSubcomponentBuilderProvider);
        map.put(TimeRangePickerFragment.class, timeRangePickerFragmentChildSubcomponentBuilderProvider);
        map.put(BansUpdateService.class, bansUpdateServiceChildSubcomponentBuilderProvider);
        map.put(BansForTrucksTokenService.class, bansForTrucksTokenServiceChildSubcomponentBuilderProvider);
        map.put(SettingsActivity.class, settingsActivityChildSubcomponentBuilderProvider);
        map.put(TransParkingPromoActivity.class, transParkingPromoActivityChildSubcomponentBuilderProvider);
        map.put(RouteActivity.class, routeActivityChildSubcomponentBuilderProvider);
        map.put(SingleBanCountryActivity.class, singleBanCountryActivityChildSubcomponentBuilderProvider);
        map.put(RouteDetailsActivity.class, routeDetailsActivityChildSubcomponentBuilderProvider);
        map.put(PlaceAutocompleteActivity.class, placeAutocompleteActivityChildSubcomponentBuilderProvider);
        map.put(LoginActivity.class, loginActivityChildSubcomponentBuilderProvider);
        map.put(TermsActivity.class, termsActivityChildSubcomponentBuilderProvider);
        map.put(BanInfoActivity.class, banInfoActivityChildSubcomponentBuilderProvider);
        map.put(CalendarActivity.class, calendarActivityChildSubcomponentBuilderProvider);
        map.put(AllCountriesActivity.class, allCountriesActivityChildSubcomponentBuilderProvider);
        map.put(FilterActivity.class, filterActivityChildSubcomponentBuilderProvider);
        map.put(ReportBanActivity.class, reportBanActivityChildSubcomponentBuilderProvider);
        map.put(BenefitsActivity.class, benefitsActivityChildSubcomponentBuilderProvider);
        map.put(PlatinumBenefitsActivity.class, platinumBenefitsActivityChildSubcomponentBuilderProvider);
        map.put(BansForTrucksFirebaseMessagingService.class, bansForTrucksFirebaseMessagingServiceChildSubcomponentBuilderProvider);
        map.put(PremiumRequiredDialogFragment.class, premiumRequiredDialogFragmentChildSubcomponentBuilderProvider);
        map.put(PremiumEcoRequiredDialogFragment.class, premiumEcoRequiredDialogFragmentChildSubcomponentBuilderProvider);
        map.put(PremiumPlatinumRequiredDialogFragment.class, premiumPlatinumRequiredDialogFragmentChildSubcomponentBuilderProvider);
        map.put(DateTimePickerDialogFragment.class, dateTimeFragmentChildSubcomponentBuilderProvider);
        map.put(PromotionDialogFragment.class, promotionDialogFragmentChildSubcomponentBuilderProvider);
        map.put(BansUpdateWorker.class, bansUpdateWorkerChildSubcomponentBuilderProvider);
        return map;
    }

    /** The one injector the application and every non-login screen dispatch through. */
    public DispatchingAndroidInjector<Object> androidInjector() {
        // The first call builds the injector from injectorFactories() and an empty string-keyed
        // map; later calls return that same injector.
        if (dispatchingAndroidInjector == null) {
            dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }
        return dispatchingAndroidInjector;
    }

    public static CountryProvider createCountryProvider(AppComponent component) {
        // Each call creates a new CountriesCache and CountryProvider; only the Context and
        // CountryFlags are shared.
        return new CountryProvider(new app.cache.CountriesCache(component.context.get()), component.gsonConverterProvider.get());
    }

    public static BansUpdater createBansService(AppComponent component) {
        // Each call builds a new BansUpdater over the shared update storage and ban repository.
        // Retrofit's create() gives a new BanApi proxy each time.
        return new BansUpdater(component.getBansUpdateManagerStorage(),
                component.dataClientProvider.get().create(BanApi.class), component.banRepositoryProvider.get());
    }

    /** The translation API for BansTranslationManager. */
    public TranslationApi createRetrofitApi() {
        // Created from the data client, so these calls go through the user client's interceptors.
        return dataClientProvider.get().create(TranslationApi.class);
    }

    // Members the application reads at start.
    public BansUpdateManagerStorage getBansUpdateManagerStorage() { return bansUpdateManagerStorageProvider.get(); }
    /**
     * Reads a holder kept outside this graph and casts its value to Random.
     */
    public Random getRandom() { return (Random) RandomFactory.SingletonHolder.instance.get(); }
    public UserManager getUserManager() { return gsonProvider.get(); }
    /**
     * Not cached: every call asks Retrofit for a new BanApi proxy over the shared data client.
     */
    public BanApi getBansClient() { return dataClientProvider.get().create(BanApi.class); }
    public UserProfileSource getUserSyncRepository() { return userSyncRepositoryProvider.get(); }
    public Retrofit getRetrofit() { return dataClientProvider.get(); }
    /**
     * Not a singleton: every call makes a new LocationRequestBody from the shared context.
     */
    public datasource.LocationRequestBody getLocationRequestBody() { return new datasource.LocationRequestBody(context.get()); }
    public BanManagerHolder getDbUpdater() { return dbUpdaterProvider.get(); }
    public BillingManager getBillingManager() { return billingManagerProvider.get(); }
    public GlobalConfigSubscriber getGlobalConfigManager() { return globalConfigManagerProvider.get(); }
    public LifecycleEventEmitter getActivityLifecycle() { return activityLifecycleProvider.get(); }
}
