/*
 * Supplies a TransferCostOptionInjectorFactory directly on every get call, built from the
 * component's self field.
 */
package app.di;

public class TransferCostOptionInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public TransferCostOptionInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new TransferCostOptionInjectorFactory(appComponent.self, null);
    }
}
