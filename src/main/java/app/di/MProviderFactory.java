/*
 * Provider that builds a new MInjectorFactory from the component's self reference on each get.
 */
package app.di;

import javax.inject.Provider;

public class MProviderFactory implements Provider<Object> {
    public final AppComponent component;

    public MProviderFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override // providers.Provider
    public Object get() {
        return new MInjectorFactory(this.component.self, null);
    }
}
