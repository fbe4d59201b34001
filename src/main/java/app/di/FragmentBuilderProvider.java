/*
 * Each get call returns a new SettingsActivitySubcomponentBuilder on the component's appComponent
 * field, with null as its second argument.
 */
package app.di;

import javax.inject.Provider;

public class FragmentBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public FragmentBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SettingsActivitySubcomponentBuilder(this.component.appComponent, null);
    }
}
