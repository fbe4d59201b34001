// Stand-in for DBFlow's ListModelLoader (not served here): turns a query's rows into models.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class ListModelLoader<T> {
    private final Class<T> modelClass;

    public ListModelLoader(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    protected ModelAdapter<T> getModelAdapter() {
        return FlowManager.getModelAdapter(modelClass);
    }

    /** Reads every row and closes the cursor. */
    public List<T> load(FlowCursor cursor) {
        // A null cursor throws here, where DBFlow's loader skips it.
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                models.add(convert(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    protected T convert(FlowCursor cursor) {
        ModelAdapter<T> adapter = getModelAdapter();
        T model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
