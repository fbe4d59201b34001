// Stand-in for DBFlow's ModelLruCache (not served here): a model cache of fixed size that drops the least
// recently used model first.
package com.raizlabs.android.dbflow.structure.cache;

import android.util.LruCache;

public class ModelLruCache<T> extends ModelCache<T, LruCache<Object, T>> {
    public ModelLruCache(int size) {
        super(new LruCache<Object, T>(size));
    }

    @Override
    public void put(Object id, T model) {
        if (id != null && model != null) {
            cache.put(id, model);
        }
    }

    @Override
    public T remove(Object id) {
        return id != null ? cache.remove(id) : null;
    }

    @Override
    public T get(Object id) {
        return id != null ? cache.get(id) : null;
    }

    @Override
    public void clear() {
        cache.evictAll();
    }
}
