/*
 * Supplies a LicencesInjectorFactory directly on every get call, built from the component's self
 * field.
 */
package app.di;

public class LicencesInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public LicencesInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new LicencesInjectorFactory(appComponent.self, null);
    }
}
