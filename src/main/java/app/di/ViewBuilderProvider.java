/*
 * Each get call returns a new TransferCostInjectorFactory on the component's appComponent field,
 * with null as the second argument.
 */
package app.di;

import javax.inject.Provider;

public class ViewBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public ViewBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TransferCostInjectorFactory(this.component.appComponent, null);
    }
}
