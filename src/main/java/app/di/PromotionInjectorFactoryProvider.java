/*
 * Supplies a new PromotionDialogSubcomponentFactory on every get call, built from the component's
 * self field.
 */
package app.di;

public class PromotionInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PromotionInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new PromotionDialogSubcomponentFactory(appComponent.self, null);
    }
}
