/*
 * Provider that builds a new WInjectorFactory from the component's self reference on each get.
 */
package app.di;

import javax.inject.Provider;

public class WProviderFactory implements Provider<Object> {
    public final AppComponent component;

    public WProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override // providers.Provider
    public Object get() {
        return new WInjectorFactory(this.component.self, null);
    }
}
