/*
 * Makes one PromotionInjector per PromotionDialogFragment from the shared AppComponent. The
 * promotion itself is not read here; that happens only when inject runs.
 */
package app.di;

import modules.TableDefaults;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.promo.dialog.PromotionDialogFragment;

public final class PromotionInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public PromotionInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        PromotionDialogFragment fragment = (PromotionDialogFragment) o;
        Objects.requireNonNull(fragment);
        // Each injector gets its own new TableDefaults instance as its module.
        return new PromotionInjector(appComponent, new TableDefaults(), fragment, null);
    }
}
