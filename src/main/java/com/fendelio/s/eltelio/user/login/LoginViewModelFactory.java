/*
 * Dagger factory that creates a LoginViewModel from eight injected providers. The constructor only
 * stores the providers. Each get call then asks all eight for a value and builds a new view model,
 * so whether a dependency is shared is up to its provider. get passes the values in the order
 * sessionManager, userRepository, analyticsTracker, remoteConfig, authRepository, termsStore,
 * preferences, termsManager, which matches the constructor's parameter order.
 */
package com.fendelio.s.eltelio.user.login;

import app.login.UserTokenApi;
import app.premium.PremiumState;
import app.user.UserManager;
import common.ResourceProvider;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import javax.inject.Provider;
import remoteconfig.RemoteConfigFetcher;

public final class LoginViewModelFactory implements dagger.internal.Factory {
    public final Provider<UserManager> analyticsTracker;
    
    public final Provider<LoginValidator> authRepository;
    
    public final Provider<RemoteConfigFetcher> preferences;
    
    public final Provider<PremiumState> remoteConfig;
    
    public final Provider<LoginViewController> sessionManager;
    
    public final Provider<TermsManager> termsManager;
    
    public final Provider<ResourceProvider> termsStore;
    
    public final Provider<UserTokenApi> userRepository;
    
    /**
     * No provider is called here, so dependencies are first requested only when get runs.
     */
    public LoginViewModelFactory(final Provider<LoginViewController> sessionManager, final Provider<UserTokenApi> userRepository, final Provider<UserManager> analyticsTracker, final Provider<PremiumState> remoteConfig, final Provider<LoginValidator> authRepository, final Provider<ResourceProvider> termsStore, final Provider<RemoteConfigFetcher> preferences, final Provider<TermsManager> termsManager) {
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
        // Every call builds a new LoginViewModel; none is cached by this factory.
        return new LoginViewModel((LoginViewController)this.sessionManager.get(), (UserTokenApi)this.userRepository.get(), (UserManager)this.analyticsTracker.get(), (PremiumState)this.remoteConfig.get(), (LoginValidator)this.authRepository.get(), (ResourceProvider)this.termsStore.get(), (RemoteConfigFetcher)this.preferences.get(), (TermsManager)this.termsManager.get());
    }
}
