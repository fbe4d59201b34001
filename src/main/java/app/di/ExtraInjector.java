/*
 * Injects a SecondLoginPage with the login view model drawn from the LoginActivitySubcomponent's
 * provider. The page therefore gets that value from the subcomponent rather than from
 * AppComponent.
 */
package app.di;

import dagger.android.AndroidInjector;
import loginpages.SecondLoginPage;

public final class ExtraInjector implements AndroidInjector<SecondLoginPage> {
    public final LoginActivitySubcomponent builder;

    public ExtraInjector(
            AppComponent component,
            LoginActivitySubcomponent builder,
            SecondLoginPage instance) {
        super();

        this.builder = builder;
    }

    @Override
    public void inject(SecondLoginPage instance) {
        instance.loginViewModel = this.builder.loginViewModelProvider.get();
    }
}
