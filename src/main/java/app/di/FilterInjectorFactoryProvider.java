/*
 * Supplies a new FilterSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class FilterInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public FilterInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new FilterSubcomponentFactory(appComponent.self, null);
    }
}
