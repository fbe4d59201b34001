/*
 * Builds a FragmentInjector2 for each ConfirmationDialogFragment passed to create, giving it this
 * factory's component and a null ViewUtils.
 */
package app.di;

import java.util.Objects;

import app.dialog.ConfirmationDialogFragment;
import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class FragmentInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public FragmentInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        ConfirmationDialogFragment fragment = (ConfirmationDialogFragment) arg;
        // Catches a null fragment, which passes the cast above unchanged, before any injector is
        // built.
        Objects.requireNonNull(fragment);
        return new FragmentInjector2(component, fragment, null);
    }
}
