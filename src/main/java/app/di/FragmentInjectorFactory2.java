/*
 * Makes a FragmentInjector3 for each LicensesFragment passed to create, all sharing the
 * AppComponent held here.
 */
package app.di;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import licenses.LicensesFragment;

public final class FragmentInjectorFactory2 implements AndroidInjector.Factory<LicensesFragment> {
    public final AppComponent component;

    public FragmentInjectorFactory2(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<LicensesFragment> create(LicensesFragment instance) {

        // A null fragment fails with NullPointerException before any injector is made.
        Objects.requireNonNull(instance);

        return new FragmentInjector3(this.component, instance);
    }
}
