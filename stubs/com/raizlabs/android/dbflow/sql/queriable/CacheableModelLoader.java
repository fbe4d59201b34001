// Stand-in for DBFlow's CacheableModelLoader (not served here): a single model through the table's cache.
package com.raizlabs.android.dbflow.sql.queriable;

public class CacheableModelLoader<T> extends SingleModelLoader<T> {
    public CacheableModelLoader(Class<T> modelClass) {
        super(new CacheableListModelLoader<>(modelClass));
    }
}
