/*
 * Supplies a new PromotionSubcomponentFactory on every get call, built from the component's self
 * field.
 */
package app.di;

public class PromotionInjectorProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PromotionInjectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new PromotionSubcomponentFactory(appComponent.self, null);
    }
}
