/*
 * On every get call a new TokenServiceInjectorFactory is built on the component's appComponent
 * field, with null for its second argument.
 */
package app.di;

import javax.inject.Provider;

public class DialogBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public DialogBuilderProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {

        return new TokenServiceInjectorFactory(this.component.appComponent, null);
    }
}
