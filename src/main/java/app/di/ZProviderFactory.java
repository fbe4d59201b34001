/*
 * Provider that builds a new ZInjectorFactory from the component's self reference on each get.
 */
package app.di;

import javax.inject.Provider;

public class ZProviderFactory implements Provider<Object> {
    public final AppComponent component;

    public ZProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override // providers.Provider
    public Object get() {
        return new ZInjectorFactory(this.component.self, null);
    }
}
