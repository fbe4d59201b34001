/*
 * The AppComponent passed in is handed on to every injector created, together with the dialog
 * fragment once it passes a null check.
 */
package app.di;

import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import modules.TableDefaults;

/**
 * Creates one DateTimeInjector per fragment, each with its own new TableDefaults.
 */
public final class DateTimeInjectorFactory implements AndroidInjector.Factory<DateTimePickerDialogFragment> {
    public final AppComponent component;

    public DateTimeInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<DateTimePickerDialogFragment> create(DateTimePickerDialogFragment instance) {

        // Null fragments fail here with NullPointerException, so no injector or TableDefaults is
        // built for them.
        Objects.requireNonNull(instance);

        return new DateTimeInjector(this.component, new TableDefaults(), instance, null);
    }
}
