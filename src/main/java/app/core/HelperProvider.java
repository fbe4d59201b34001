/*
 * A Dagger factory that creates a new HelperImpl on every get(); HelperHolder keeps one shared
 * factory instance.
 */
package app.core;

public final class HelperProvider implements dagger.internal.Factory {
    public static final class HelperHolder {
        public static final HelperProvider instance = new HelperProvider();
    }

    @Override
    public Object get() {
        return new HelperImpl();
    }
}
