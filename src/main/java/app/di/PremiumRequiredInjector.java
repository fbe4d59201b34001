package app.di;

import login.PremiumRequiredFragment;

public final class PremiumRequiredInjector implements dagger.android.AndroidInjector {
    public final LoginActivitySubcomponent loginSubcomponent;

    /**
     * Only loginSubcomponent is stored. appComponent and the fragment are accepted but not used.
     */
    public PremiumRequiredInjector(AppComponent appComponent, LoginActivitySubcomponent loginSubcomponent, PremiumRequiredFragment fragment) {
        this.loginSubcomponent = loginSubcomponent;
    }

    @Override
    public void inject(Object o) {
        ((PremiumRequiredFragment) o).loginViewModel = this.loginSubcomponent.loginViewModelProvider.get();
    }
}
