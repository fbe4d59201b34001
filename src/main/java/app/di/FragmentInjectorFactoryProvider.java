/*
 * Provider whose get returns a new FragmentInjectorFactory on each call, built from component.self
 * and a null ViewUtils.
 */
package app.di;

import javax.inject.Provider;

public class FragmentInjectorFactoryProvider implements Provider<Object> {

    public final AppComponent component;

    public FragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FragmentInjectorFactory(component.self, null);
    }
}
