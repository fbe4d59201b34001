/*
 * Provider that, on every get, builds a new FirebaseMessagingServiceInjectorFactory from
 * component.self with a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class ComponentFieldFactory implements Provider<Object> {

    public final AppComponent component;

    public ComponentFieldFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new FirebaseMessagingServiceInjectorFactory(component.self, null);
    }
}
