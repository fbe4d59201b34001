/*
 * Fills MainActivity's fields in a single inject pass. Most fields are taken directly from
 * AppComponent providers, and the rest are built here: a BanSettingsRepository, a
 * FirebaseNotificationHandler with one UrlLinkHandler, a LoginFlow over an AccountChoiceMarker and
 * the token provider, a ConsentManager, a RemoteConfigFetcher and a FeedbackViewModel. The
 * activity and TableDefaults helper supplied by MainActivityInjectorFactory are read during
 * inject, while every value is written to the instance argument. Fields are assigned in order, so
 * a failing check partway through leaves earlier fields set and later ones unset.
 */
package app.di;

import modules.TableDefaults;

import android.content.Context;

import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.rating.manager.FeedbackManager;
import com.fendelio.s.eltelio.rating.request.SendFeedbackRequest;
import com.fendelio.s.eltelio.rating.viewmodel.FeedbackViewModel;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;

import app.database.DatabaseHolder;
import app.functions.ViewUtils;
import managers.ConsentManager;
import settings.BanSettingsRepository;
import app.user.UserManager;
import kotlin.jvm.internal.Intrinsics;
import auth.login.AccountChoiceMarker;
import auth.login.ExchangePrefs;
import auth.login.LoginFlow;
import auth.exchange.TokenExchanger;
import dagger.android.AndroidInjector;
import push.FirebaseNotificationHandler;
import push.links.UrlLinkHandler;
import remoteconfig.RemoteConfigFetcher;

public final class MainActivityInjector implements AndroidInjector {

    public final AppComponent component;

    /**
     * Passed as a constructor argument to LoginFlow and ConsentManager; inject assigns fields on
     * its instance argument, not through this reference.
     */
    public final MainActivity activity;

    public final TableDefaults helper;

    /**
     * The ViewUtils argument is not kept. The helper is the TableDefaults the factory created.
     */
    public MainActivityInjector(AppComponent component, TableDefaults helper, MainActivity activity, ViewUtils self) {
        this.component = component;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void inject(Object instance) {
        MainActivity injectedInstance = (MainActivity) instance;
        injectedInstance.fragmentInjector = component.androidInjector();
        injectedInstance.premiumManager = component.apiProvider.get();
        injectedInstance.userManager = component.gsonProvider.get();
        injectedInstance.billingManager = component.billingManagerProvider.get();
        injectedInstance.appUpdateManager = new BanSettingsRepository(component.context.get(), component.gsonProvider.get());
        injectedInstance.adsUtils = component.prefsProvider.get();
        // limitManager and freemiumLimitManager each get their own call to
        // freemiumManagerProvider; whether they share one object depends on that provider.
        injectedInstance.limitManager = component.freemiumManagerProvider.get();
        injectedInstance.freemiumLimitManager = component.freemiumManagerProvider.get();
        injectedInstance.shareManager = component.licenceProvider.get();
        injectedInstance.bansUpdateManagerStorage = component.bansUpdateManagerStorageProvider.get();
        // Each inject builds a new handler whose set of link handlers holds exactly one
        // UrlLinkHandler.
        injectedInstance.firebaseNotificationHandler = new FirebaseNotificationHandler(ImmutableSet.of(new UrlLinkHandler()));
        Context context = component.context.get();
        MainActivity loginActivity = this.activity;
        Intrinsics.checkNotNull(loginActivity, "activity");
        UserManager loginUserManager = component.gsonProvider.get();
        Intrinsics.checkNotNull(loginUserManager, "userManager");
        Context prefsContext = component.context.get();
        Intrinsics.checkNotNull(prefsContext, "context");
        // ExchangePrefs and the AccountChoiceMarker wrapping it are built anew on every inject
        // from the component's context.
        ExchangePrefs exchangePrefs = new ExchangePrefs(prefsContext);
        AccountChoiceMarker accountChoiceMarker = new AccountChoiceMarker(exchangePrefs);
        TokenExchanger tokenConnection = component.tokenProvider.get();
        // These checks run after both values were fetched, so a null context or token connection
        // fails here, before LoginFlow is built.
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(tokenConnection, "tokenConnection");
        injectedInstance.userExchangeViewModel = new LoginFlow(context, loginActivity, loginUserManager,
                accountChoiceMarker, tokenConnection, "eu.transparking");
        TableDefaults checks = this.helper;
        MainActivity mainActivity = this.activity;
        UserManager userManager = component.gsonProvider.get();
        // The helper is only null-checked; a null helper stops inject before consentManager and
        // every later field are assigned.
        Objects.requireNonNull(checks);
        Intrinsics.checkNotNull(mainActivity, "mainActivity");
        Intrinsics.checkNotNull(userManager, "userManager");
        injectedInstance.consentManager = new ConsentManager(mainActivity, userManager);
        // userProvider feeds both this fetcher and promotionManager below, each through its own
        // get call.
        injectedInstance.remoteConfigFetcher = new RemoteConfigFetcher(component.apiProvider.get(),
                component.gsonProvider.get(),
                component.userProvider.get(),
                component.freemiumManagerProvider.get());
        injectedInstance.termsManager = component.termsManagerProvider.get();
        injectedInstance.feedbackManager = new FeedbackManager();
        // The component's FirebaseDatabase is wrapped in a DatabaseHolder, which together with the
        // store provider's value and the user manager makes the SendFeedbackRequest the view model
        // is built on.
        injectedInstance.feedbackViewModel = new FeedbackViewModel(new SendFeedbackRequest(new DatabaseHolder(component.firebaseDatabase.get()), component.storeProvider.get(), component.gsonProvider.get()));
        injectedInstance.promotionManager = component.userProvider.get();
        injectedInstance.subscriptionsManager = component.subscriptionsManagerProvider.get();
    }

}
