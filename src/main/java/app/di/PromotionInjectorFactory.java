package app.di;

import java.util.Objects;

import checks.NullChecks;
import marker.ConstructorMarker;
import app.promo.dialog.PromotionDialogFragment;

public final class PromotionInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public PromotionInjectorFactory(AppComponent appComponent, ConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        PromotionDialogFragment fragment = (PromotionDialogFragment) o;
        Objects.requireNonNull(fragment);
        // Each injector gets its own new NullChecks instance as its module.
        return new PromotionInjector(appComponent, new NullChecks(), fragment, null);
    }
}
