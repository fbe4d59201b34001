// Stand-in for DBFlow's ListModelSaver (not served here): saves many models through their table's adapter.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

public class ListModelSaver<T> {
    private final ModelSaver<T> modelSaver;

    public ListModelSaver(ModelSaver<T> modelSaver) {
        this.modelSaver = modelSaver;
    }

    /** Goes through the adapter's save, so a caching table also refreshes its cache. */
    public void saveAll(Collection<T> models, DatabaseWrapper database) {
        for (T model : models) {
            modelSaver.getModelAdapter().save(model, database);
        }
    }
}
