/*
 * Creates a BansUpdateServiceInjector for each BansUpdateService the framework passes to create,
 * after casting the argument and rejecting null.
 */
package app.di;

import com.fendelio.s.eltelio.bans.service.BansUpdateService;

import java.util.Objects;

import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class BansUpdateServiceInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public BansUpdateServiceInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        BansUpdateService service = (BansUpdateService) arg;
        // A null argument survives the cast above, so this check is what keeps a null service from
        // reaching the injector.
        Objects.requireNonNull(service);
        return new BansUpdateServiceInjector(component, service);
    }
}
