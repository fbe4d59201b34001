/*
 * Supplies a new BanInfoSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class BanInfoInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public BanInfoInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new BanInfoSubcomponentFactory(appComponent.self, null);
    }
}
