/*
 * Wraps each SingleBanCountryActivity passed to create in a new SingleBanCountryActivityInjector
 * bound to this factory's component.
 */
package app.di;

import com.fendelio.s.eltelio.countries.SingleBanCountryActivity;

import java.util.Objects;

import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class SingleBanCountryActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public SingleBanCountryActivityInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        SingleBanCountryActivity activity = (SingleBanCountryActivity) arg;
        // A null activity gets through the cast and is stopped here with NullPointerException
        // before any injector exists.
        Objects.requireNonNull(activity);
        return new SingleBanCountryActivityInjector(component, activity);
    }
}
