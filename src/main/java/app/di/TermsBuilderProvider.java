/*
 * Each get call returns a new PremiumPlatinumRequiredInjectorFactory built on the component's
 * appComponent field, with null for its second argument.
 */
package app.di;

import javax.inject.Provider;

public class TermsBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public TermsBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new PremiumPlatinumRequiredInjectorFactory(this.component.appComponent, null);
    }
}
