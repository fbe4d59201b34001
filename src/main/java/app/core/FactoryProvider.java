/*
 * A Dagger factory that creates a new DateProvider on every get(); FactoryHolder keeps one shared
 * factory instance.
 */
package app.core;

public final class FactoryProvider implements dagger.internal.Factory {
    public static final class FactoryHolder {
        public static final FactoryProvider instance = new FactoryProvider();
    }

    @Override
    public Object get() {
        return new DateProvider();
    }
}
