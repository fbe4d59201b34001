/*
 * Each get call returns a new PromotionInjectorFactory built on the component's appComponent
 * field, with null as its second argument.
 */
package app.di;

import javax.inject.Provider;

public class ViewModelBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public ViewModelBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PromotionInjectorFactory(this.component.appComponent, null);
    }
}
