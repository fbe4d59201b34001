/*
 * Maps AdditionalInfo objects to a table keyed by id and keeps a model cache in step with every
 * write. Each insert, save, update and load calls super first and then puts the model into
 * AdditionalInfo.cache under its id, while each delete removes the cache entry first. The
 * cacheable loaders created here use that same cache, with id as the caching column. Text and type
 * are stored as empty strings when null, and value is the only column that can hold SQL NULL. The
 * binders follow the column order of the SQL strings returned below.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.cache.ModelCache;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.Objects;

import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;

import app.query.Property;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.raizlabs.android.dbflow.sql.saveable.ListModelSaver;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;




public final class AdditionalInfo_Table extends ModelAdapter<AdditionalInfo> {
    public static final Property<Long> id;

    public static final Property<String> text;

    public static final Property<String> type;

    public static final Property<Double> value;

    public static final Property[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property<Long>(AdditionalInfo.class, "id");
        text = new Property<String>(AdditionalInfo.class, "text");
        type = new Property<String>(AdditionalInfo.class, "type");
        value = new Property<Double>(AdditionalInfo.class, "value");
        ALL_COLUMN_PROPERTIES = new Property[]{id, text, type, value};
    }

    public AdditionalInfo_Table(DatabaseDefinition config) {
        super(config);
    }

    /**
     * Only the id is bound, matching the single placeholder in getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, AdditionalInfo value) {
        statement.bindLong(1, value.getId());
    }

    /**
     * start offsets all four positions; with start 0, id goes to 1, text to 2, type to 3 and value
     * to 4.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, AdditionalInfo value, int start) {
        statement.bindLong(start + 1, value.getId());

        if (value.getText() != null) {
            statement.bindString(start + 2, value.getText());
        } else {
            statement.bindString(start + 2, "");
        }

        if (value.getType() != null) {
            statement.bindString(start + 3, value.getType());
        } else {
            statement.bindString(start + 3, "");
        }

        int i = start + 4;

        Double doubleValue = value.getValue();
        if (doubleValue != null) {
            // Unlike the two string columns, a null value is bound as SQL NULL instead of being
            // replaced by a default.
            statement.bindDouble(i, doubleValue);
        } else {
            statement.bindNull(i);
        }
    }

    public final void bindToInsertValues(ContentValues adapter, AdditionalInfo values) {
        adapter.put("`id`", values.getId());

        if (values.getText() != null) {
            adapter.put("`text`", values.getText());
        } else {
            adapter.put("`text`", "");
        }

        if (values.getType() != null) {
            adapter.put("`type`", values.getType());
        } else {
            adapter.put("`type`", "");
        }

        // The value is put as it stands, so a null value becomes a null entry in the
        // ContentValues.
        adapter.put("`value`", values.getValue());
    }

    /**
     * Positions 1 to 4 fill the SET list and position 5 the WHERE id, so an update finds its row
     * by the model's current id.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, AdditionalInfo adapter) {
        statement.bindLong(1, adapter.getId());

        if (adapter.getText() != null) {
            statement.bindString(2, adapter.getText());
        } else {
            statement.bindString(2, "");
        }

        if (adapter.getType() != null) {
            statement.bindString(3, adapter.getType());
        } else {
            statement.bindString(3, "");
        }

        Double value = adapter.getValue();
        if (value != null) {
            statement.bindDouble(4, value);
        } else {
            statement.bindNull(4);
        }

        statement.bindLong(5, adapter.getId());
    }

    public ListModelSaver<AdditionalInfo> createListModelSaver() {
        return new ListModelSaver<>(getModelSaver());
    }

    /**
     * id is the column whose value keys the cache.
     */
    public final String[] createCachingColumns() {
        return new String[]{"`id`"};
    }

    /**
     * Cacheable loaders connect list and single queries to the cache that createModelCache
     * returns.
     */
    public final ListModelLoader createListModelLoader() {
        return new CacheableListModelLoader<>(getModelClass());
    }

    /**
     * The cache is a static field on the model class, so every adapter instance shares it.
     */
    public final ModelCache<AdditionalInfo, ?> createModelCache() {
        return AdditionalInfo.cache;
    }

    public final SingleModelLoader createSingleModelLoader() {
        return new CacheableModelLoader<>(getModelClass());
    }

    public final boolean exists(AdditionalInfo model, DatabaseWrapper wrapper) {
        return new Where<>(new From<>(SQLite.select(), AdditionalInfo.class), new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    public final Object getCachingColumnValueFromCursor(FlowCursor holder) {
        // Reads the cache key from a row: a row with id 42 yields key 42, the same key that
        // getCachingId gives for a model whose id is 42.
        return Long.valueOf(holder.getLong(holder.getColumnIndex("id")));
    }

    public final Object getCachingColumnValueFromModel(AdditionalInfo modell) {
        return modell.getId();
    }

    public final Object getCachingId(AdditionalInfo t) {
        return getCachingColumnValueFromModel(t);
    }

    public final Property[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AdditionalInfo`(`id`,`text`,`type`,`value`) VALUES (?,?,?,?)";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `AdditionalInfo`(`id` INTEGER, `text` TEXT, `type` TEXT, `value` REAL, PRIMARY KEY(`id`))";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AdditionalInfo` WHERE `id`=?";
    }

    public final Class<AdditionalInfo> getModelClass() {
        return AdditionalInfo.class;
    }

    public final OperatorGroup getPrimaryConditionClause(AdditionalInfo info) {
        OperatorGroup clause = new OperatorGroup();

        clause.and(id.equalTo(info.getId()));

        return clause;
    }

    public final Property getProperty(String columnName) {
        String columnWithoutAlias = QueryBuilder.quoteIfNeeded(columnName);
        Objects.requireNonNull(columnWithoutAlias);

        switch (columnWithoutAlias) {
            case "`value`":
                return value;
            case "`text`":
                return text;
            case "`type`":
                return type;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`AdditionalInfo`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `AdditionalInfo` SET `id`=?,`text`=?,`type`=?,`value`=? WHERE `id`=?";
    }

    /**
     * After super fills the model from its row, the freshly loaded instance is stored in the cache
     * under its id.
     */
    public final void load(AdditionalInfo model, DatabaseWrapper databaseWrapper) {
        super.load(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);
    }

    public final void loadFromCursor(FlowCursor holder, AdditionalInfo value) {
        // getLongOrDefault is used for id, while value is read by hand below so that a missing or
        // NULL column gives null instead of a number.
        value.setId(holder.getLongOrDefault("id"));

        value.setText(holder.getStringOrDefault("text", ""));

        value.setType(holder.getStringOrDefault("type", ""));

        Double valueOrNull;
        int columnIndex = holder.cursor.getColumnIndex("value");

        if (columnIndex != -1 && !holder.cursor.isNull(columnIndex)) {
            valueOrNull = Double.valueOf(holder.cursor.getDouble(columnIndex));
        } else {
            valueOrNull = null;
        }

        value.setValue(valueOrNull);
    }

    public final AdditionalInfo newInstance() {
        return new AdditionalInfo();
    }

    /**
     * The entry is removed before the row is deleted, so the cache no longer holds the model even
     * if super.delete returns false.
     */
    public final boolean delete(AdditionalInfo modèle) {
        getModelCache().remove(getCachingId(modèle));

        return super.delete(modèle);
    }

    public final long insert(AdditionalInfo model) {
        // The model is cached after super returns, whatever the result, so the cache follows the
        // call rather than its outcome.
        long insert = super.insert(model);

        getModelCache().put(getCachingId(model), model);

        return insert;
    }

    public final boolean save(AdditionalInfo model) {
        boolean save = super.save(model);

        getModelCache().put(getCachingId(model), model);

        return save;
    }

    public final boolean cachingEnabled() {
        return true;
    }

    /**
     * Works like the one-argument delete, but runs on the given database wrapper.
     */
    public final boolean delete(AdditionalInfo model, DatabaseWrapper databaseWrapper) {
        getModelCache().remove(getCachingId(model));

        return super.delete(model, databaseWrapper);
    }

    public final long insert(AdditionalInfo model, DatabaseWrapper databaseWrapper) {
        long insert = super.insert(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return insert;
    }

    public final boolean save(AdditionalInfo model, DatabaseWrapper databaseWrapper) {
        boolean save = super.save(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return save;
    }

    /**
     * The update overloads cache the model in the same way as insert and save.
     */
    public final boolean update(AdditionalInfo modèle) {
        boolean update = super.update(modèle);

        getModelCache().put(getCachingId(modèle), modèle);

        return update;
    }

    public final boolean update(AdditionalInfo model, DatabaseWrapper databaseWrapper) {
        boolean update = super.update(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return update;
    }
}
