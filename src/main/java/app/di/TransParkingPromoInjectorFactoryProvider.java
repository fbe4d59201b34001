/*
 * Supplies a TransParkingPromoInjectorFactory directly on every get call, built from the
 * component's self field.
 */
package app.di;

public class TransParkingPromoInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public TransParkingPromoInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new TransParkingPromoInjectorFactory(appComponent.self, null);
    }
}
