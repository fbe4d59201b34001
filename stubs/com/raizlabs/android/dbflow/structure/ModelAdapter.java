// Stand-in for DBFlow's ModelAdapter (not served here): what the generated-style `_Table` classes extend.
// They give the SQL, the binds and the cursor reads; this class runs them on the table's database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.sql.saveable.ListModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ModelCache<T, ?> modelCache;
    private ListModelLoader<T> listModelLoader;
    private SingleModelLoader<T> singleModelLoader;
    private ModelSaver<T> modelSaver;
    private ListModelSaver<T> listModelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /** The table's column properties. */
    public abstract Object[] getAllColumnProperties();

    /** The column property of the given (quoted or plain) column name. */
    public abstract Object getProperty(String columnName);

    public abstract boolean exists(T model, DatabaseWrapper database);

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    // caching: off unless a table turns it on and gives its cache and key columns

    public boolean cachingEnabled() {
        return false;
    }

    public String[] createCachingColumns() {
        return new String[0];
    }

    public ModelCache<T, ?> createModelCache() {
        // Throws here, where DBFlow's default makes a simple map cache.
        throw new IllegalStateException("No cache for " + getTableName());
    }

    public ModelCache<T, ?> getModelCache() {
        if (modelCache == null) {
            modelCache = createModelCache();
        }
        return modelCache;
    }

    public Object getCachingColumnValueFromCursor(FlowCursor cursor) {
        throw new IllegalStateException("No caching column for " + getTableName());
    }

    public Object getCachingColumnValueFromModel(T model) {
        throw new IllegalStateException("No caching column for " + getTableName());
    }

    public Object getCachingId(T model) {
        return getCachingColumnValueFromModel(model);
    }

    // loading

    public ListModelLoader<T> createListModelLoader() {
        return cachingEnabled() ? new CacheableListModelLoader<>(getModelClass()) : new ListModelLoader<>(getModelClass());
    }

    public SingleModelLoader<T> createSingleModelLoader() {
        return cachingEnabled() ? new CacheableModelLoader<>(getModelClass()) : new SingleModelLoader<>(getModelClass());
    }

    public ListModelLoader<T> getListModelLoader() {
        if (listModelLoader == null) {
            listModelLoader = createListModelLoader();
        }
        return listModelLoader;
    }

    public SingleModelLoader<T> getSingleModelLoader() {
        if (singleModelLoader == null) {
            singleModelLoader = createSingleModelLoader();
        }
        return singleModelLoader;
    }

    /** Reads the model's row again, found by its primary key. */
    public void load(T model, DatabaseWrapper database) {
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query(database);
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    // saving

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = new ModelSaver<>(this);
        }
        return modelSaver;
    }

    public ListModelSaver<T> createListModelSaver() {
        return new ListModelSaver<>(getModelSaver());
    }

    public ListModelSaver<T> getListModelSaver() {
        if (listModelSaver == null) {
            listModelSaver = createListModelSaver();
        }
        return listModelSaver;
    }

    public boolean save(T model) {
        return save(model, getWritableDatabase());
    }

    public boolean save(T model, DatabaseWrapper database) {
        return getModelSaver().save(model, database);
    }

    public long insert(T model) {
        return insert(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper database) {
        return getModelSaver().insert(model, database);
    }

    public boolean update(T model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper database) {
        return getModelSaver().update(model, database);
    }

    public boolean delete(T model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper database) {
        return getModelSaver().delete(model, database);
    }
}
