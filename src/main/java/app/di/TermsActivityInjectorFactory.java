/*
 * Builds a new TermsActivityInjector over the shared AppComponent for each TermsActivity passed to
 * create.
 */
package app.di;

import com.fendelio.s.eltelio.terms.view.TermsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;

public final class TermsActivityInjectorFactory implements AndroidInjector.Factory<TermsActivity> {
    public final AppComponent component;

    public TermsActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<TermsActivity> create(TermsActivity instance) {

        // A null activity fails here with NullPointerException before an injector is built.
        Objects.requireNonNull(instance);

        return new TermsActivityInjector(this.component, instance);
    }
}
