/*
 * Turns each MainActivity the framework passes in into a MainActivityInjector, supplying this
 * factory's shared component and a null ViewUtils alongside the helper.
 */
package app.di;

import modules.TableDefaults;

import com.fendelio.s.eltelio.main.MainActivity;

import java.util.Objects;

import app.functions.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;

public final class MainActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public MainActivityInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        // A null activity passes this cast and is then rejected by requireNonNull, so no injector
        // is built for it.
        MainActivity activity = (MainActivity) arg;
        // Each injector gets its own new TableDefaults as its helper.
        Objects.requireNonNull(activity);
        return new MainActivityInjector(component, new TableDefaults(), activity, null);
    }
}
