/*
 * Supplies a new FilterActivitySubcomponentFactory on every get call, built from the component's
 * self field.
 */
package app.di;

public class FilterInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public FilterInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new FilterActivitySubcomponentFactory(appComponent.self, null);
    }
}
