/*
 * Maps BanData objects to the `Ban` table and keeps an in-memory cache of them keyed by id. Writes
 * bind nine columns in a fixed order. The type enum is stored by its name, the two dates go
 * through the DateConverter taken from the database holder in the constructor, null strings become
 * empty text, and repeatable becomes 1 or 0. loadFromCursor reverses this, turning NULL or missing
 * values back into null, empty text or false. Each insert, save, update and load override puts the
 * model into BanData.cache under its id after the database call, and each delete override removes
 * it first.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.cache.ModelCache;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;


import com.raizlabs.android.dbflow.sql.queriable.CacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.CacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;

import app.query.Property;
import app.query.TypedProperty;
import app.query.ValueProperty;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.raizlabs.android.dbflow.sql.saveable.ListModelSaver;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;



public final class BanData_Table extends ModelAdapter<BanData> {
    public static final Property<Long> id = new Property<>(BanData.class, "id");
    /**
     * The column holds text while the model holds a BanType, which is why this property has two
     * type parameters.
     */
    public static final ValueProperty<String, BanType> type = new ValueProperty<>(BanData.class, "type");
    public static final Property<String> countryCode = new Property<>(BanData.class, "countryCode");
    /**
     * The lookup fetches the adapter registered for the model class and returns that adapter's
     * converter, so it relies on that adapter being a BanData_Table. The converter used is the one
     * captured when that adapter was built.
     */
    public static final TypedProperty<Long, Date> dateStart = new TypedProperty<>(BanData.class, "dateStart", true, new TypedProperty.TypeConverterLookup() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((BanData_Table) FlowManager.getModelAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });
    public static final TypedProperty<Long, Date> dateEnd = new TypedProperty<>(BanData.class, "dateEnd", true, new TypedProperty.TypeConverterLookup() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((BanData_Table) FlowManager.getModelAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });
    public static final Property<String> timeStart = new Property<>(BanData.class, "timeStart");
    public static final Property<String> timeEnd = new Property<>(BanData.class, "timeEnd");
    public static final Property<String> days = new Property<>(BanData.class, "days");
    public static final Property<Boolean> repeatable = new Property<>(BanData.class, "repeatable");
    /**
     * Uses the same column order as the insert and update statements and the creation query.
     */
    public static final Property[] ALL_COLUMN_PROPERTIES = {id, type, countryCode, dateStart, dateEnd, timeStart, timeEnd, days, repeatable};
    /**
     * Set once in the constructor and used only on the write paths. Reading builds each Date
     * directly from the stored number.
     */
    private final DateConverter global_typeConverterDateConverter;

    public BanData_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires the converter registered for Date to be a DateConverter. Any other
        // type fails here with ClassCastException.
        this.global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final String[] createCachingColumns() {
        // The single caching column is `id`, the same key that both getCachingColumnValue methods
        // produce.
        return new String[]{"`id`"};
    }

    @Override
    public final ListModelLoader createListModelLoader() {
        // The list loader is the cacheable kind, so list queries for BanData go through
        // BanData.cache keyed by id.
        return new CacheableListModelLoader<>(getModelClass());
    }

    @Override
    public final ModelCache<BanData, ?> createModelCache() {
        // Returns the static cache held on BanData, so all instances of this adapter share one
        // cache.
        return BanData.cache;
    }

    @Override
    public final SingleModelLoader createSingleModelLoader() {
        return new CacheableModelLoader<>(getModelClass());
    }

    @Override
    public final Property[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Object getCachingColumnValueFromCursor(FlowCursor cursor) {
        // Reads the id from the row as a boxed Long. It has to equal
        // getCachingColumnValueFromModel for the same row, so that lookups from cursors and from
        // models hit the same key.
        return Long.valueOf(cursor.getLong(cursor.getColumnIndex("id")));
    }

    @Override
    public final Class<BanData> getModelClass() {
        return BanData.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BanData banData) {
        OperatorGroup clause = new OperatorGroup();
        // The primary key is the id alone, so exists and every delete and update match on that one
        // column.
        clause.and(id.equalTo(banData.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String name) {
        // The name is quoted before matching, so that a plain days and a backticked one resolve to
        // the same property. Any unknown name falls to the default case and throws.
        String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`days`":
                return days;
            case "`type`":
                return type;
            case "`countryCode`":
                return countryCode;
            case "`dateStart`":
                return dateStart;
            case "`id`":
                return id;
            case "`dateEnd`":
                return dateEnd;
            case "`timeStart`":
                return timeStart;
            case "`timeEnd`":
                return timeEnd;
            case "`repeatable`":
                return repeatable;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BanData banData) {
        statement.bindLong(1, banData.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BanData banData, int start) {
        // Index start+1 is the id. The next eight values follow getCompiledStatementQuery's column
        // order, ending with repeatable at start+9.
        statement.bindLong(start + 1, banData.getId());
        // Assumes the statement is a DatabaseStatement, since the nullable binds exist only on that
        // type.
        DatabaseStatement sqliteStatement = (DatabaseStatement) statement;
        // Only type and the two dates can be stored as NULL. The country code, the times and the
        // days are written as empty text when null.
        sqliteStatement.bindStringOrNull(start + 2, banData.getType() != null ? banData.getType().name() : null);
        if (banData.getCountryCode() != null) {
            statement.bindString(start + 3, banData.getCountryCode());
        } else {
            statement.bindString(start + 3, "");
        }
        // getDBValue turns the Date into the number stored in the INTEGER column. A null date
        // binds NULL.
        sqliteStatement.bindNumberOrNull(start + 4, banData.getDateStart() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateStart()) : null);
        sqliteStatement.bindNumberOrNull(start + 5, banData.getDateEnd() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateEnd()) : null);
        if (banData.getTimeStart() != null) {
            statement.bindString(start + 6, banData.getTimeStart());
        } else {
            statement.bindString(start + 6, "");
        }
        if (banData.getTimeEnd() != null) {
            statement.bindString(start + 7, banData.getTimeEnd());
        } else {
            statement.bindString(start + 7, "");
        }
        if (banData.getDays() != null) {
            statement.bindString(start + 8, banData.getDays());
        } else {
            statement.bindString(start + 8, "");
        }
        // The boolean is stored as 1 for true and 0 for false, and loadFromCursor reads back only
        // 1 as true.
        statement.bindLong(start + 9, banData.getRepeatable() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, BanData banData) {
        // The ContentValues form mirrors the statement binding with the same defaults. Keys use
        // the backticked column names.
        contentValues.put("`id`", Long.valueOf(banData.getId()));
        contentValues.put("`type`", banData.getType() != null ? banData.getType().name() : null);
        contentValues.put("`countryCode`", banData.getCountryCode() != null ? banData.getCountryCode() : "");
        contentValues.put("`dateStart`", banData.getDateStart() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateStart()) : null);
        contentValues.put("`dateEnd`", banData.getDateEnd() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateEnd()) : null);
        contentValues.put("`timeStart`", banData.getTimeStart() != null ? banData.getTimeStart() : "");
        contentValues.put("`timeEnd`", banData.getTimeEnd() != null ? banData.getTimeEnd() : "");
        contentValues.put("`days`", banData.getDays() != null ? banData.getDays() : "");
        // Stored as an Integer, 1 or 0, the same encoding as the statement binding.
        contentValues.put("`repeatable`", Integer.valueOf(banData.getRepeatable() ? 1 : 0));
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BanData banData) {
        // Positions 1 to 9 match the SET list of getUpdateStatementQuery, with the same null
        // handling as the insert binding. Because the id is bound both as the new value and as the
        // match, an update never changes a row's id.
        statement.bindLong(1, banData.getId());
        DatabaseStatement sqliteStatement = (DatabaseStatement) statement;
        sqliteStatement.bindStringOrNull(2, banData.getType() != null ? banData.getType().name() : null);
        if (banData.getCountryCode() != null) {
            statement.bindString(3, banData.getCountryCode());
        } else {
            statement.bindString(3, "");
        }
        sqliteStatement.bindNumberOrNull(4, banData.getDateStart() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateStart()) : null);
        sqliteStatement.bindNumberOrNull(5, banData.getDateEnd() != null ? this.global_typeConverterDateConverter.getDBValue(banData.getDateEnd()) : null);
        if (banData.getTimeStart() != null) {
            statement.bindString(6, banData.getTimeStart());
        } else {
            statement.bindString(6, "");
        }
        if (banData.getTimeEnd() != null) {
            statement.bindString(7, banData.getTimeEnd());
        } else {
            statement.bindString(7, "");
        }
        if (banData.getDays() != null) {
            statement.bindString(8, banData.getDays());
        } else {
            statement.bindString(8, "");
        }
        statement.bindLong(9, banData.getRepeatable() ? 1L : 0L);
        // primary key value for the WHERE clause
        statement.bindLong(10, banData.getId());
    }

    @Override
    public ListModelSaver<BanData> createListModelSaver() {
        return new ListModelSaver<>(getModelSaver());
    }

    @Override
    public final boolean exists(BanData banData, DatabaseWrapper database) {
        Select select = SQLite.select();
        From<BanData> from = new From<>(select, BanData.class);
        SQLOperator[] conditions = {getPrimaryConditionClause(banData)};
        // The only condition is the id, so hasData is true when a `Ban` row with that id exists.
        return new Where<>(from, conditions).hasData(database);
    }

    @Override
    public final Object getCachingColumnValueFromModel(BanData banData) {
        return Long.valueOf(banData.getId());
    }

    @Override
    public final Object getCachingId(BanData banData) {
        // The caching id is the boxed id, the same key used by the cursor path.
        return getCachingColumnValueFromModel(banData);
    }

    @Override
    public final void load(BanData banData, DatabaseWrapper database) {
        // After super.load refills the fields from the database, this instance replaces any cached
        // entry with the same id.
        super.load(banData, database);
        getModelCache().put(getCachingId(banData), banData);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BanData banData) {
        // getLongOrDefault yields 0 when the column is missing or NULL.
        banData.setId(cursor.getLongOrDefault("id"));
        int columnIndex = cursor.getColumnIndex("type");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            banData.setType(null);
        } else {
            try {
                // valueOf needs the exact constant name as written by bindToInsertStatement. Any
                // other text throws, which is caught here so that the load continues with a null
                // type.
                banData.setType(BanType.valueOf(cursor.getString(columnIndex)));
            } catch (IllegalArgumentException e) {
                banData.setType(null);
            }
        }
        // A missing or NULL value reads as empty text, the same value written for a null country
        // code. A stored "" and a NULL therefore load identically.
        banData.setCountryCode(cursor.getStringOrDefault("countryCode", ""));
        // dates are stored as epoch milliseconds
        int columnIndex2 = cursor.getColumnIndex("dateStart");
        // When the column is missing or NULL, the date field is cleared to null, like the other
        // columns.
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            Long dateStartValue = cursor.getLong(columnIndex2);
            // Builds the Date from the stored number. For example, 0 gives the start of the epoch.
            banData.setDateStart(dateStartValue == null ? null : new Date(dateStartValue.longValue()));
        } else {
            banData.setDateStart(null);
        }
        int columnIndex3 = cursor.getColumnIndex("dateEnd");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            Long dateEndValue = cursor.getLong(columnIndex3);
            banData.setDateEnd(dateEndValue == null ? null : new Date(dateEndValue.longValue()));
        } else {
            banData.setDateEnd(null);
        }
        banData.setTimeStart(cursor.getStringOrDefault("timeStart", ""));
        banData.setTimeEnd(cursor.getStringOrDefault("timeEnd", ""));
        banData.setDays(cursor.getStringOrDefault("days", ""));
        int columnIndex4 = cursor.getColumnIndex("repeatable");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            banData.setRepeatable(false);
        } else {
            // Only the value 1 gives true. Any other integer, such as 2, reads as false, and a
            // missing or NULL column also reads as false.
            banData.setRepeatable(cursor.cursor.getInt(columnIndex4) == 1);
        }
    }

    @Override
    public final BanData newInstance() {
        return new BanData();
    }

    @Override
    public final boolean cachingEnabled() {
        // Returning true turns on the cache handling that the loaders and cache methods of this
        // adapter rely on.
        return true;
    }

    @Override
    public final boolean delete(BanData banData) {
        // The cache entry is removed before the database delete, so it is gone even when the
        // delete returns false.
        getModelCache().remove(getCachingId(banData));
        return super.delete(banData);
    }

    @Override
    public final long insert(BanData banData) {
        // The model is cached after the insert whatever row id the insert returns.
        long insert = super.insert(banData);
        getModelCache().put(getCachingId(banData), banData);
        return insert;
    }

    @Override
    public final boolean save(BanData banData) {
        // The model is cached after the save whatever its boolean result.
        boolean save = super.save(banData);
        getModelCache().put(getCachingId(banData), banData);
        return save;
    }

    @Override
    public final boolean update(BanData banData) {
        // The model is cached after the update whatever its boolean result.
        boolean update = super.update(banData);
        getModelCache().put(getCachingId(banData), banData);
        return update;
    }

    @Override
    public final boolean delete(BanData banData, DatabaseWrapper database) {
        // Same cache handling as the delete overload without a DatabaseWrapper, applied to the
        // given database.
        getModelCache().remove(getCachingId(banData));
        return super.delete(banData, database);
    }

    @Override
    public final long insert(BanData banData, DatabaseWrapper database) {
        // Same cache handling as the insert overload without a DatabaseWrapper.
        long insert = super.insert(banData, database);
        getModelCache().put(getCachingId(banData), banData);
        return insert;
    }

    @Override
    public final boolean save(BanData banData, DatabaseWrapper database) {
        // Same cache handling as the save overload without a DatabaseWrapper.
        boolean save = super.save(banData, database);
        getModelCache().put(getCachingId(banData), banData);
        return save;
    }

    @Override
    public final boolean update(BanData banData, DatabaseWrapper database) {
        // Same cache handling as the update overload without a DatabaseWrapper.
        boolean update = super.update(banData, database);
        getModelCache().put(getCachingId(banData), banData);
        return update;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders in the same order as the start+1 to start+9 bindings.
        return "INSERT INTO `Ban`(`id`,`type`,`countryCode`,`dateStart`,`dateEnd`,`timeStart`,`timeEnd`,`days`,`repeatable`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The dates and repeatable are stored as INTEGER and the type as TEXT, with id alone as
        // the primary key.
        return "CREATE TABLE IF NOT EXISTS `Ban`(`id` INTEGER, `type` TEXT, `countryCode` TEXT, `dateStart` INTEGER, `dateEnd` INTEGER, `timeStart` TEXT, `timeEnd` TEXT, `days` TEXT, `repeatable` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Ban` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Ban`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders are used: nine for the SET list and the last for the id of the row to
        // change.
        return "UPDATE `Ban` SET `id`=?,`type`=?,`countryCode`=?,`dateStart`=?,`dateEnd`=?,`timeStart`=?,`timeEnd`=?,`days`=?,`repeatable`=? WHERE `id`=?";
    }
}
