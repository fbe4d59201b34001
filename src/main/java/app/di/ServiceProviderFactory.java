package app.di;

import javax.inject.Provider;

public class ServiceProviderFactory implements Provider<Object> {

    public final AppComponent component;

    public ServiceProviderFactory(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call returns a new IxsaLixInjectorFactory tied to component.self.
     */
    @Override
    public Object get() {
        return new IxsaLixInjectorFactory(component.self, null);
    }
}
