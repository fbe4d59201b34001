/*
 * Makes one TransferCostInjector per TransferCostActivity from the shared AppComponent. The
 * activity is cast and null-checked before the injector is built.
 */
package app.di;

import com.fendelio.s.eltelio.premium.transfer.TransferCostActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TransferCostInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public TransferCostInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        TransferCostActivity activity = (TransferCostActivity) o;
        Objects.requireNonNull(activity);
        return new TransferCostInjector(appComponent, activity, null);
    }
}
