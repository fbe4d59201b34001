/*
 * Supplies a new PremiumDialogSubcomponentFactory on every get call, built from the component's
 * self field.
 */
package app.di;

public class PremiumInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PremiumInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new PremiumDialogSubcomponentFactory(appComponent.self, null);
    }
}
