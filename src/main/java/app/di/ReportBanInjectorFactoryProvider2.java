/*
 * Supplies a new ReportBanFragmentSubcomponentFactory on every get call, built from the
 * component's self field.
 */
package app.di;

public class ReportBanInjectorFactoryProvider2 implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ReportBanInjectorFactoryProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new ReportBanFragmentSubcomponentFactory(appComponent.self, null);
    }
}
