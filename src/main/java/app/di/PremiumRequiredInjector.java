/*
 * Injects a ThirdLoginPage with the login view model held by the enclosing login subcomponent. The
 * page therefore draws on that subcomponent's provider rather than on an AppComponent binding.
 */
package app.di;

import loginpages.ThirdLoginPage;

public final class PremiumRequiredInjector implements dagger.android.AndroidInjector {
    public final LoginActivitySubcomponent loginSubcomponent;

    public PremiumRequiredInjector(AppComponent appComponent, LoginActivitySubcomponent loginSubcomponent, ThirdLoginPage fragment) {
        this.loginSubcomponent = loginSubcomponent;
    }

    @Override
    public void inject(Object o) {
        ((ThirdLoginPage) o).loginViewModel = this.loginSubcomponent.loginViewModelProvider.get();
    }
}
