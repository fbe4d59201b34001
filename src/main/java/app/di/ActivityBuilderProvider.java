/*
 * Each get call returns a new BansUpdateWorkerInjectorFactory, built on the component's
 * appComponent field and typed as a plain Object.
 */
package app.di;

import javax.inject.Provider;

public class ActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public ActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.component.appComponent;

        return new BansUpdateWorkerInjectorFactory(appComponent, null);
    }
}
