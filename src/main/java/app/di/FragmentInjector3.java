/*
 * Injects a LicensesFragment with a new LicensesPresenter on each inject call. The presenter is
 * built from a new LicensesRepository over the component's context and from the value
 * moshiProvider returns.
 */
package app.di;

import dagger.android.AndroidInjector;
import licensedata.LicensesRepository;
import licenses.LicensesFragment;
import licenses.LicensesPresenter;

public final class FragmentInjector3 implements AndroidInjector<LicensesFragment> {
    public final AppComponent component;

    public FragmentInjector3(
            AppComponent component,
            LicensesFragment instance) {
        super();

        this.component = component;
    }

    @Override
    public void inject(LicensesFragment instance) {
        instance.presenter = new LicensesPresenter(new LicensesRepository(this.component.context.get()), this.component.moshiProvider.get());
    }
}
