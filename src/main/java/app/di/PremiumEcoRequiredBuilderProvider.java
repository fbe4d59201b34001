/*
 * Each get call returns a new PremiumEcoRequiredInjectorFactory built on the component's
 * appComponent field, with null for its ViewUtils argument.
 */
package app.di;

import javax.inject.Provider;

public class PremiumEcoRequiredBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public PremiumEcoRequiredBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PremiumEcoRequiredInjectorFactory(this.component.appComponent, null);
    }
}
