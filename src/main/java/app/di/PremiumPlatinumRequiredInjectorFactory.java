/*
 * Makes one PremiumPlatinumRequiredInjector per dialog fragment from the shared AppComponent. Each
 * injector builds its own memoised view-model providers, so fragments never share those view
 * models.
 */
package app.di;

import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumPlatinumRequiredInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public PremiumPlatinumRequiredInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull before an injector is made.
        PremiumPlatinumRequiredDialogFragment fragment = (PremiumPlatinumRequiredDialogFragment) o;
        Objects.requireNonNull(fragment);
        return new PremiumPlatinumRequiredInjector(appComponent, fragment, null);
    }
}
