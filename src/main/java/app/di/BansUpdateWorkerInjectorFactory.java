/*
 * Produces a BansUpdateWorkerInjector for each BansUpdateWorker passed to create, sharing this
 * factory's AppComponent.
 */
package app.di;

import com.fendelio.s.eltelio.bans.service.BansUpdateWorker;

import java.util.Objects;

import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class BansUpdateWorkerInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public BansUpdateWorkerInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        // A wrong type fails this cast with ClassCastException; a null gets through and is caught
        // by requireNonNull next.
        BansUpdateWorker worker = (BansUpdateWorker) arg;
        Objects.requireNonNull(worker);
        return new BansUpdateWorkerInjector(component, worker);
    }
}
