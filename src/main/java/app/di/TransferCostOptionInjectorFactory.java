package app.di;

import com.fendelio.s.eltelio.premium.transfer.TransferCostOptionActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Makes one TransferCostOptionInjector per TransferCostOptionActivity from the shared
 * AppComponent. The activity is cast and null-checked before the injector is built.
 */
public final class TransferCostOptionInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public TransferCostOptionInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        TransferCostOptionActivity activity = (TransferCostOptionActivity) o;
        Objects.requireNonNull(activity);
        return new TransferCostOptionInjector(appComponent, activity);
    }
}
