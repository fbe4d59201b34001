/*
 * Builds a new ActivateLicenceActivityInjector for each ActivateLicenceActivity handed to create,
 * pairing it with this factory's AppComponent.
 */
package app.di;

import com.fendelio.s.eltelio.premium.activate.ActivateLicenceActivity;

import java.util.Objects;

import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class ActivateLicenceActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public ActivateLicenceActivityInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        // An object of another type fails this cast with ClassCastException, while null passes the
        // cast and is rejected by requireNonNull on the next line.
        ActivateLicenceActivity activity = (ActivateLicenceActivity) arg;
        Objects.requireNonNull(activity);
        return new ActivateLicenceActivityInjector(component, activity);
    }
}
