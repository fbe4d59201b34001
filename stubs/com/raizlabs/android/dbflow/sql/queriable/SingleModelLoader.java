// Stand-in for DBFlow's SingleModelLoader (not served here): the first row of a query as a model, or null.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleModelLoader<T> {
    private final ListModelLoader<T> rows;

    public SingleModelLoader(Class<T> modelClass) {
        this(new ListModelLoader<>(modelClass));
    }

    SingleModelLoader(ListModelLoader<T> rows) {
        this.rows = rows;
    }

    public T load(FlowCursor cursor) {
        try {
            return cursor.moveToFirst() ? rows.convert(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
