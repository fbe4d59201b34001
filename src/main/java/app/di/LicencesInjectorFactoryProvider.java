/*
 * Supplies a new LicencesSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class LicencesInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public LicencesInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new LicencesSubcomponentFactory(appComponent.self, null);
    }
}
