/*
 * Supplies a new ReportBanSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class ReportBanInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ReportBanInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new ReportBanSubcomponentFactory(appComponent.self, null);
    }
}
