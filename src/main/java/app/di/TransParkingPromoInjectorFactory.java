package app.di;

import com.fendelio.s.eltelio.promo.transparking.TransParkingPromoActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;

/**
 * Builds one injector per TransParkingPromoActivity instance, each with its own new
 * TableDefaults, so no module state is shared between activities.
 */
public final class TransParkingPromoInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public TransParkingPromoInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        TransParkingPromoActivity activity = (TransParkingPromoActivity) o;
        // A null argument throws NullPointerException here, and a non-null argument of another
        // type already failed at the cast above.
        Objects.requireNonNull(activity);
        return new TransParkingPromoInjector(appComponent, new TableDefaults(), activity, null);
    }
}
