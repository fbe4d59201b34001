// Stand-in for DBFlow's CacheableListModelLoader (not served here): rows of a model already cached are read
// into the cached instance, others into new ones that are then cached.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class CacheableListModelLoader<T> extends ListModelLoader<T> {
    public CacheableListModelLoader(Class<T> modelClass) {
        super(modelClass);
    }

    @Override
    protected T convert(FlowCursor cursor) {
        ModelAdapter<T> adapter = getModelAdapter();
        Object id = adapter.getCachingColumnValueFromCursor(cursor);
        T model = adapter.getModelCache().get(id);
        if (model == null) {
            model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            adapter.getModelCache().put(id, model);
        } else {
            adapter.loadFromCursor(cursor, model);
        }
        return model;
    }
}
