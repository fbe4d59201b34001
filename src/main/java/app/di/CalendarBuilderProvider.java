/*
 * Each get call returns a new DateTimeInjectorFactory on the component's appComponent field, with
 * null passed for its ViewUtils argument.
 */
package app.di;

import javax.inject.Provider;

public class CalendarBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public CalendarBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new DateTimeInjectorFactory(this.component.appComponent, null);
    }
}
