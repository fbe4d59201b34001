package app.di;

import com.fendelio.s.eltelio.main.MainActivity;

import java.util.Objects;

import app.functions.ViewUtils;
import app.util.Checks;
import dagger.android.AndroidInjector;

public final class MainActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public MainActivityInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        MainActivity activity = (MainActivity) arg;
        // Each injector gets its own new Checks as its helper.
        Objects.requireNonNull(activity);
        return new MainActivityInjector(component, new Checks(), activity, null);
    }
}
