/*
 * Each get call returns a new BansUpdateServiceInjectorFactory built on the component's
 * appComponent field, passing null as its second argument.
 */
package app.di;

import javax.inject.Provider;

public class ExtraBuilderProvider implements Provider<Object> {

    public final AppComponent component;

    public ExtraBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return  new BansUpdateServiceInjectorFactory(this.component.appComponent, null);
    }
}
