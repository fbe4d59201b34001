package app.di;

import dagger.android.AndroidInjector;
import login.LoginFragment;

/**
 * Keeps only the subcomponent. The login view model comes from the subcomponent's provider, not
 * from the app component.
 */
public final class ExtraInjector implements AndroidInjector<LoginFragment> {
    public final LoginActivitySubcomponent builder;

    public ExtraInjector(
            AppComponent component,
            LoginActivitySubcomponent builder,
            LoginFragment instance) {
        super();

        this.builder = builder;
    }

    @Override
    public void inject(LoginFragment instance) {
        instance.loginViewModel = this.builder.loginViewModelProvider.get();
    }
}
