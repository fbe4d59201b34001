/*
 * Dagger factory whose get builds a new StringStateHolder on each call.
 */
package app.di;

import app.bans.StringStateHolder;

import dagger.internal.Factory;

public final class ApiServiceProvider implements Factory {

    /**
     * Holds one shared ApiServiceProvider instance.
     */
    public static final class Holder {
        public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();
    }

    @Override
    public Object get() {
        return new StringStateHolder();
    }
}
