package app.di;

import app.bans.StringStateHolder;

import providers.ObjectFactory;

public final class ApiServiceProvider implements ObjectFactory {

    public static final class Holder {
        public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();
    }

    /**
     * Each call returns a fresh StringStateHolder, never a shared one.
     */
    @Override
    public Object get() {
        return new StringStateHolder();
    }
}
