// Stand-in for DBFlow's ModelCache (not served here): models kept by their caching id.
package com.raizlabs.android.dbflow.structure.cache;

public abstract class ModelCache<T, C> {
    protected final C cache;

    protected ModelCache(C cache) {
        this.cache = cache;
    }

    public abstract void put(Object id, T model);

    public abstract T remove(Object id);

    public abstract T get(Object id);

    public abstract void clear();
}
