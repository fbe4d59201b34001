/*
 * Provider that builds a new OInjectorFactory from the component's self reference on each get.
 */
package app.di;

import javax.inject.Provider;

public class OProviderFactory implements Provider<Object> {
    public final AppComponent component;

    public OProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override // providers.Provider
    public Object get() {
        return new OInjectorFactory(this.component.self, null);
    }
}
