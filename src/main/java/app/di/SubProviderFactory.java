/*
 * Provider that returns a new PremiumRequiredInjectorFactory2, built from component.self and a
 * null second argument, on every get.
 */
package app.di;

import javax.inject.Provider;

public class SubProviderFactory implements Provider<Object> {

    public final AppComponent component;

    public SubProviderFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PremiumRequiredInjectorFactory2(component.self, null);
    }
}
