/*
 * Gives every CalendarActivity passed to create its own CalendarActivityInjector, with a new
 * TableDefaults module and the shared AppComponent.
 */
package app.di;

import com.fendelio.s.eltelio.calendar.view.CalendarActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import modules.TableDefaults;

public final class CalendarActivityInjectorFactory implements AndroidInjector.Factory<CalendarActivity> {
    public final AppComponent component;

    public CalendarActivityInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<CalendarActivity> create(CalendarActivity instance) {

        // Rejects a null activity with NullPointerException before any injector or module is made.
        Objects.requireNonNull(instance);

        return new CalendarActivityInjector(this.component, new TableDefaults(), instance, null);
    }
}
