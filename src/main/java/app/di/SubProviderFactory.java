package app.di;

import app.inject.InstanceProvider;

public class SubProviderFactory implements InstanceProvider<Object> {

    public final AppComponent component;

    public SubProviderFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new PremiumRequiredInjectorFactory2 tied to component.self.
        return new PremiumRequiredInjectorFactory2(component.self, null);
    }
}
