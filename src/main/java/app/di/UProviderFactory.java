/*
 * Provider that builds a new PremiumRequiredInjectorFactory on each get.
 */
package app.di;

import javax.inject.Provider;

public class UProviderFactory implements Provider<Object> {
    public final LoginActivitySubcomponent subcomponent;

    public UProviderFactory(LoginActivitySubcomponent loginActivitySubcomponent) {
        this.subcomponent = loginActivitySubcomponent;
    }

    @Override // providers.Provider
    public Object get() {
        LoginActivitySubcomponent loginActivitySubcomponent = this.subcomponent;
        // Passes the login subcomponent's parent and self references; null fills the marker slot.
        return new PremiumRequiredInjectorFactory(loginActivitySubcomponent.parentComponent, loginActivitySubcomponent.self, null);
    }
}
