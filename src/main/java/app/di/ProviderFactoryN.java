/*
 * Each get call returns a new ActivityInjectorFactory on the component's appComponent field,
 * passing null as the second argument.
 */
package app.di;

import javax.inject.Provider;

public class ProviderFactoryN implements Provider<Object> {

    public final AppComponent component;

    public ProviderFactoryN(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public Object get() {
        return new ActivityInjectorFactory(this.component.appComponent, null);
    }
}
