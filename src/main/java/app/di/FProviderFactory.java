/*
 * Provider that builds a new LoginActivitySubcomponentBuilder on each get.
 */
package app.di;

import javax.inject.Provider;

public class FProviderFactory implements Provider<Object> {
    public final LoginActivitySubcomponent subcomponent;

    public FProviderFactory(LoginActivitySubcomponent loginActivitySubcomponent) {
        this.subcomponent = loginActivitySubcomponent;
    }

    @Override // providers.Provider
    public Object get() {
        LoginActivitySubcomponent loginActivitySubcomponent = this.subcomponent;
        // The builder gets the login subcomponent's parent and self references; the trailing null
        // fills the marker slot.
        return new LoginActivitySubcomponentBuilder(loginActivitySubcomponent.parentComponent, loginActivitySubcomponent.self, null);
    }
}
