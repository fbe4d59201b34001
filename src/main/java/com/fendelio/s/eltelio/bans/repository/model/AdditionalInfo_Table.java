package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import cache.ObjectCache;

import modeladapter.TableAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import database.DbWrapper;
import database.ModelCursor;
import database.Statement;

import java.util.Objects;

import loader.CachedListLoader;
import loader.CachedSingleLoader;
import loader.ListLoader;
import loader.SingleLoader;

import property.ColumnProperty;
import property.QueryProperty;

import query.ConditionGroup;
import query.FromClause;
import query.SqlCondition;
import query.WhereClause;

import saver.ListSaver;

import sql.ColumnNames;

import sqlite.AndroidStatement;

import util.CommonUtils;

/**
 * Adapter for AdditionalInfo rows keyed by id alone. Cached instances are held in the shared
 * AdditionalInfo.cache.
 */
public final class AdditionalInfo_Table extends TableAdapter<AdditionalInfo> {
    public static final ColumnProperty<Long> id;

    public static final ColumnProperty<String> text;

    public static final ColumnProperty<String> type;

    public static final ColumnProperty<Double> value;

    public static final QueryProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new ColumnProperty<Long>(AdditionalInfo.class, "id");
        text = new ColumnProperty<String>(AdditionalInfo.class, "text");
        type = new ColumnProperty<String>(AdditionalInfo.class, "type");
        value = new ColumnProperty<Double>(AdditionalInfo.class, "value");
        ALL_COLUMN_PROPERTIES = new QueryProperty[]{id, text, type, value};
    }

    public AdditionalInfo_Table(DatabaseDefinition config) {
        super(config);
    }

    /**
     * Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(Statement statement, AdditionalInfo value) {
        statement.bindLong(1, value.getId());
    }

    /**
     * Parameters run start+1 to start+4, in the order of getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(Statement statement, AdditionalInfo value, int start) {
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

        // value is the one nullable column: null is written as SQL NULL, not 0, while text and
        // type fall back to "".
        int i = start + 4;

        Double doubleValue = value.getValue();
        if (doubleValue != null) {
            ((AndroidStatement) statement).bindDouble(i, doubleValue);
        } else {
            ((AndroidStatement) statement).bindNull(i);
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

        // Passes the value as is, so a null goes in as NULL here too.
        adapter.put("`value`", values.getValue());
    }

    /**
     * Parameters 1–4 fill SET and parameter 5 is the WHERE id.
     */
    public final void bindToUpdateStatement(Statement statement, AdditionalInfo adapter) {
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
            ((AndroidStatement) statement).bindDouble(4, value);
        } else {
            ((AndroidStatement) statement).bindNull(4);
        }

        statement.bindLong(5, adapter.getId());
    }

    public ListSaver<AdditionalInfo> createListModelSaver() {
        return new ListSaver<>(getModelSaver());
    }

    /**
     * The cache key is the id column alone. It must agree with getCachingColumnValueFromModel and
     * getCachingColumnValueFromCursor.
     */
    public final String[] createCachingColumns() {
        return new String[]{"`id`"};
    }

    public final ListLoader createListModelLoader() {
        return new CachedListLoader<>(getModelClass());
    }

    /**
     * Every adapter instance shares this one static cache.
     */
    public final ObjectCache<AdditionalInfo, ?> createModelCache() {
        return AdditionalInfo.cache;
    }

    /**
     * The cached loaders consult the model cache, so a loaded id can come back as an existing
     * instance.
     */
    public final SingleLoader createSingleModelLoader() {
        return new CachedSingleLoader<>(getModelClass());
    }

    public final boolean exists(AdditionalInfo model, DbWrapper wrapper) {
        return new WhereClause<>(new FromClause<>(CommonUtils.select(), AdditionalInfo.class), new SqlCondition[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    public final Object getCachingColumnValueFromCursor(ModelCursor holder) {
        return Long.valueOf(holder.getLong(holder.getColumnIndex("id")));
    }

    public final Object getCachingColumnValueFromModel(AdditionalInfo modell) {
        return modell.getId();
    }

    public final Object getCachingId(AdditionalInfo t) {
        return getCachingColumnValueFromModel(t);
    }

    public final QueryProperty[] getAllColumnProperties() {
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

    public final ConditionGroup getPrimaryConditionClause(AdditionalInfo info) {
        ConditionGroup clause = new ConditionGroup();

        clause.add("AND", id.eq(info.getId()));

        return clause;
    }

    public final ColumnProperty getProperty(String columnName) {
        String columnWithoutAlias = ColumnNames.quoteIfNeeded(columnName);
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
     * After reload, this instance is stored as the cached object for its id.
     */
    public final void load(AdditionalInfo model, DbWrapper databaseWrapper) {
        super.load(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);
    }

    public final void loadFromCursor(ModelCursor holder, AdditionalInfo value) {
        value.setId(holder.getLongOrDefault("id"));

        value.setText(holder.getStringOrDefault("text", ""));

        value.setType(holder.getStringOrDefault("type", ""));

        Double valueOrNull;
        int columnIndex = holder.cursor.getColumnIndex("value");

        // A missing or NULL column yields null, which preserves the distinction written by the
        // binders.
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
     * The entry is evicted before the row is deleted, so the cache never outlives a delete issued
     * through this adapter.
     */
    public final boolean delete(AdditionalInfo modèle) {
        getModelCache().remove(getCachingId(modèle));

        return super.delete(modèle);
    }

    /**
     * The model is cached whatever super.insert returns.
     */
    public final long insert(AdditionalInfo model) {
        long insert = super.insert(model);

        getModelCache().put(getCachingId(model), model);

        return insert;
    }

    /**
     * The model is cached even when save reports false.
     */
    public final boolean save(AdditionalInfo model) {
        boolean save = super.save(model);

        getModelCache().put(getCachingId(model), model);

        return save;
    }

    /**
     * Turning this off would bypass the cache that the loaders and the overrides below maintain.
     */
    public final boolean cachingEnabled() {
        return true;
    }

    public final boolean delete(AdditionalInfo model, DbWrapper databaseWrapper) {
        getModelCache().remove(getCachingId(model));

        return super.delete(model, databaseWrapper);
    }

    public final long insert(AdditionalInfo model, DbWrapper databaseWrapper) {
        long insert = super.insert(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return insert;
    }

    public final boolean save(AdditionalInfo model, DbWrapper databaseWrapper) {
        boolean save = super.save(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return save;
    }

    /**
     * The cached entry is replaced by this instance after every update call.
     */
    public final boolean update(AdditionalInfo modèle) {
        boolean update = super.update(modèle);

        getModelCache().put(getCachingId(modèle), modèle);

        return update;
    }

    public final boolean update(AdditionalInfo model, DbWrapper databaseWrapper) {
        boolean update = super.update(model, databaseWrapper);

        getModelCache().put(getCachingId(model), model);

        return update;
    }
}
