/*
 * Makes one PremiumRequiredInjector per ThirdLoginPage. Each injector is tied to the login
 * subcomponent this factory was built with, so all pages created through one factory read the same
 * login view model provider.
 */
package app.di;

import java.util.Objects;

import loginpages.ThirdLoginPage;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumRequiredInjectorFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final LoginActivitySubcomponent loginSubcomponent;

    public PremiumRequiredInjectorFactory(AppComponent appComponent, LoginActivitySubcomponent loginActivitySubcomponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        this.loginSubcomponent = loginActivitySubcomponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        ThirdLoginPage fragment = (ThirdLoginPage) o;
        Objects.requireNonNull(fragment);
        // Passes on the login subcomponent captured at construction, not a new one.
        return new PremiumRequiredInjector(appComponent, loginSubcomponent, fragment);
    }
}
