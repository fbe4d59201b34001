/*
 * Provider that builds a new Z2InjectorFactory from the component's self reference on each get.
 */
package app.di;

import javax.inject.Provider;

public class Z2ProviderFactory implements Provider<Object> {
    public final AppComponent component;

    public Z2ProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override // providers.Provider
    public Object get() {
        return new Z2InjectorFactory(this.component.self, null);
    }
}
