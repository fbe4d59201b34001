package com.fendelio.s.eltelio.user.login;

import app.login.UserTokenApi;
import app.premium.PremiumState;
import app.user.UserManager;
import calendar.BanCalendarBaseBinding;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import remoteconfig.RemoteConfigFetcher;

/**
 * The constructor and get() take the providers in different orders. Each one is matched to
 * LoginViewModel by its type parameter.
 */
public final class LoginViewModelFactory implements f9.b_2 {
    public final fb.a_2<UserManager> analyticsTracker;
    
    public final fb.a_2<LoginValidator> authRepository;
    
    public final fb.a_2<RemoteConfigFetcher> preferences;
    
    public final fb.a_2<PremiumState> remoteConfig;
    
    public final fb.a_2<LoginViewController> sessionManager;
    
    public final fb.a_2<TermsManager> termsManager;
    
    public final fb.a_2<BanCalendarBaseBinding> termsStore;
    
    public final fb.a_2<UserTokenApi> userRepository;
    
    public LoginViewModelFactory(final fb.a_2<LoginViewController> sessionManager, final fb.a_2<UserTokenApi> userRepository, final fb.a_2<UserManager> analyticsTracker, final fb.a_2<PremiumState> remoteConfig, final fb.a_2<LoginValidator> authRepository, final fb.a_2<BanCalendarBaseBinding> termsStore, final fb.a_2<RemoteConfigFetcher> preferences, final fb.a_2<TermsManager> termsManager) {
        this.sessionManager = sessionManager;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.remoteConfig = remoteConfig;
        this.authRepository = authRepository;
        this.termsStore = termsStore;
        this.preferences = preferences;
        this.termsManager = termsManager;
    }
    
    @Override
    public Object get() {
        // Every call resolves all eight providers and builds a new LoginViewModel. Argument order
        // follows LoginViewModel's constructor, not this one's.
        return new LoginViewModel((LoginViewController)this.sessionManager.get(), (UserTokenApi)this.userRepository.get(), (UserManager)this.analyticsTracker.get(), (PremiumState)this.remoteConfig.get(), (LoginValidator)this.authRepository.get(), (BanCalendarBaseBinding)this.termsStore.get(), (RemoteConfigFetcher)this.preferences.get(), (TermsManager)this.termsManager.get());
    }
}
