package app.core;

/**
 * Only the provider is shared. Each get() returns a new HelperImpl.
 */
public final class HelperProvider implements f9.b_2 {
    public static final class HelperHolder {
        public static final HelperProvider instance = new HelperProvider();
    }

    @Override
    public Object get() {
        return new HelperImpl();
    }
}
