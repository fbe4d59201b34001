/*
 * Dagger factory returning a new java.util.Random on every get; SingletonHolder keeps one shared
 * factory instance.
 */
package app.di;

import java.util.Random;

import dagger.internal.Factory;

public final class RandomFactory implements Factory {
    @Override
    public Object get() {
        return new Random();
    }

    public static final class SingletonHolder {
        public static final RandomFactory instance = new RandomFactory();
    }
}
