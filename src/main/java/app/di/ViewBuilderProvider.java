package app.di;

import providers.InstanceProvider;

/**
 * Each get() returns a new TransferCostInjectorFactory bound to the component's appComponent.
 */
public class ViewBuilderProvider implements InstanceProvider<Object> {
    public final AppComponent component;

    public ViewBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TransferCostInjectorFactory(this.component.appComponent, null);
    }
}
