/*
 * Maps OverlayData objects to rows of the Overlay table, keyed by a single id column. The type
 * column stores the OverlayDataType constant's name, and path stores free text. Writes turn the
 * enum into its name or NULL; reads turn the name back with valueOf, and stored text that names no
 * constant loads as a null type instead of failing. The static id property is also used by
 * BanOverlay_Table to fetch an overlay by the id stored in a join row.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

import app.query.Criterion;
import app.query.Property;
import app.query.ValueProperty;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;


public final class OverlayData_Table extends ModelAdapter<OverlayData> {
    public static final Property<Long> id;
    /**
     * Typed with String as the stored column type and OverlayDataType as the model-side type,
     * since the enum is kept as text.
     */
    public static final ValueProperty<String, OverlayDataType> type;
    public static final Property<String> path;
    public static final Criterion[] ALL_COLUMN_PROPERTIES;
    public OverlayData_Table(DatabaseDefinition db) {
        super(db);
    }

    @Override
    public final Criterion[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<OverlayData> getModelClass() {
        return OverlayData.class;
    }

    @Override
    public final Property getProperty(String name) {
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`path`":
                return path;
            case "`type`":
                return type;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, OverlayData model) {
        // Only the id is bound, matching the single placeholder in the delete query.
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, OverlayData model, int id) {
        // Positions are offset by id: with id 0 the id, type and path go to 1, 2 and 3.
        // bindStringOrNull binds NULL for a null type name or path.
        databaseStatement.bindLong(id + 1, model.getId());
        OverlayDataType overlayDataType = model.getType();
        DatabaseStatement statementAdapter = databaseStatement;
        statementAdapter.bindStringOrNull(id + 2, overlayDataType != null ? overlayDataType.name() : null);
        statementAdapter.bindStringOrNull(id + 3, model.getPath());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, OverlayData model) {
        contentValues.put("`id`", Long.valueOf(model.getId()));
        OverlayDataType overlayDataType = model.getType();
        contentValues.put("`type`", overlayDataType != null ? overlayDataType.name() : null);
        contentValues.put("`path`", model.getPath());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OverlayData model) {
        // Positions 1 to 3 fill SET, and 4 fills WHERE with the same id. The update therefore
        // rewrites the row whose id equals the model's current id and never moves a row to a new
        // id.
        databaseStatement.bindLong(1, model.getId());
        OverlayDataType overlayDataType = model.getType();
        DatabaseStatement statementAdapter = databaseStatement;
        statementAdapter.bindStringOrNull(2, overlayDataType != null ? overlayDataType.name() : null);
        statementAdapter.bindStringOrNull(3, model.getPath());
        databaseStatement.bindLong(4, model.getId());
    }

    @Override
    public final boolean exists(OverlayData model, DatabaseWrapper databaseWrapper) {
        return new Where<>(new From<>(SQLite.select(), OverlayData.class), new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OverlayData model) {
        OperatorGroup and = new OperatorGroup();
        // The key is the id column alone, so exists and other key lookups match at most one row.
        and.and(id.equalTo(model.getId()));
        return and;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, OverlayData model) {
        // A missing or NULL id column falls back to the cursor's default long rather than
        // throwing.
        model.setId(flowCursor.getLongOrDefault("id"));
        int index = flowCursor.getColumnIndex("type");
        if (index == -1 || flowCursor.isNull(index)) {
            model.setType(null);
        } else {
            try {
                // valueOf throws IllegalArgumentException for text that names no OverlayDataType
                // constant. Catching it loads such rows with a null type.
                model.setType(OverlayDataType.valueOf(flowCursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setType(null);
            }
        }
        // Reads through the underlying Android cursor; a missing column (-1) or a NULL value gives
        // a null path.
        int index2 = flowCursor.cursor.getColumnIndex("path");
        model.setPath((index2 == -1 || flowCursor.cursor.isNull(index2)) ? null : flowCursor.cursor.getString(index2));
    }

    @Override
    public final OverlayData newInstance() {
        return new OverlayData();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column order id, type, path matches the offsets used in bindToInsertStatement.
        return "INSERT INTO `Overlay`(`id`,`type`,`path`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The table is named Overlay, not after the class, which is why BanOverlay's foreign key
        // asks FlowManager for the name instead of spelling it out.
        return "CREATE TABLE IF NOT EXISTS `Overlay`(`id` INTEGER, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Overlay` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Overlay`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Overlay` SET `id`=?,`type`=?,`path`=? WHERE `id`=?";
    }

    static {
        // Array order id, type, path follows the column order of the SQL above, and getProperty
        // returns these same instances.
        Property<Long> property = new Property<>((Class<?>) OverlayData.class, "id");
        id = property;
        ValueProperty<String, OverlayDataType> property2 = new ValueProperty<>((Class<?>) OverlayData.class, "type");
        type = property2;
        Property<String> property3 = new Property<>((Class<?>) OverlayData.class, "path");
        path = property3;
        ALL_COLUMN_PROPERTIES = new Criterion[]{property, property2, property3};
    }
}
