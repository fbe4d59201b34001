/*
 * Supplies a new ReportBanActivitySubcomponentFactory on every get call, built from the
 * component's self field.
 */
package app.di;

public class ReportBanInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ReportBanInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new ReportBanActivitySubcomponentFactory(appComponent.self, null);
    }
}
