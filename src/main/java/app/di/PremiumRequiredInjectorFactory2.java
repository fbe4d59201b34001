/*
 * Makes one PremiumRequiredInjector2 per PremiumRequiredDialogFragment from the shared
 * AppComponent. Each injector builds its own memoised view-model providers.
 */
package app.di;

import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PremiumRequiredInjectorFactory2 implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public PremiumRequiredInjectorFactory2(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        PremiumRequiredDialogFragment fragment = (PremiumRequiredDialogFragment) o;
        Objects.requireNonNull(fragment);
        return new PremiumRequiredInjector2(appComponent, fragment, null);
    }

}
