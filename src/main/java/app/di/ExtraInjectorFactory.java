/*
 * Both the AppComponent and the LoginActivitySubcomponent are fixed at construction and passed
 * unchanged to every injector that create returns.
 */
package app.di;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import loginpages.SecondLoginPage;

/**
 * Builds SecondLoginPage injectors that draw the login view model from the given
 * LoginActivitySubcomponent.
 */
public final class ExtraInjectorFactory implements AndroidInjector.Factory<SecondLoginPage> {
    public final AppComponent component;
    /**
     * Source of the loginViewModelProvider that ExtraInjector reads during inject.
     */
    public final LoginActivitySubcomponent builder;

    public ExtraInjectorFactory(
            AppComponent component,
            LoginActivitySubcomponent builder,
            ViewUtils svc) {

        super();
        this.component = component;
        this.builder = builder;
    }

    @Override
    public AndroidInjector<SecondLoginPage> create(SecondLoginPage instance) {

        // A null page throws NullPointerException here, before an injector is built.
        Objects.requireNonNull(instance);

        return new ExtraInjector(this.component, this.builder, instance);
    }
}
