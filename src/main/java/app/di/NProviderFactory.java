/*
 * Provider that builds a new ExtraInjectorFactory on each get.
 */
package app.di;

import javax.inject.Provider;

public class NProviderFactory implements Provider<Object> {
    public final LoginActivitySubcomponent subcomponent;

    public NProviderFactory(LoginActivitySubcomponent loginActivitySubcomponent) {
        this.subcomponent = loginActivitySubcomponent;
    }

    @Override // providers.Provider
    public Object get() {
        LoginActivitySubcomponent loginActivitySubcomponent = this.subcomponent;
        // Passes the login subcomponent's parent and self references; null fills the marker slot.
        return new ExtraInjectorFactory(loginActivitySubcomponent.parentComponent, loginActivitySubcomponent.self, null);
    }
}
