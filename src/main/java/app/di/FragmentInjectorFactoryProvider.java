package app.di;

import app.inject.InstanceProvider;

public class FragmentInjectorFactoryProvider implements InstanceProvider<Object> {

    public final AppComponent component;

    public FragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call returns a new FragmentInjectorFactory tied to component.self.
     */
    @Override
    public Object get() {
        return new FragmentInjectorFactory(component.self, null);
    }
}
