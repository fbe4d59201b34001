/*
 * Supplies a new PremiumSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class PremiumInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PremiumInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new PremiumSubcomponentFactory(appComponent.self, null);
    }
}
