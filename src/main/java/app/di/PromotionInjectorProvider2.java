/*
 * Supplies a new PromotionFragmentSubcomponentFactory on every get call, built from the
 * component's self field.
 */
package app.di;

public class PromotionInjectorProvider2 implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public PromotionInjectorProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new PromotionFragmentSubcomponentFactory(appComponent.self, null);
    }
}
