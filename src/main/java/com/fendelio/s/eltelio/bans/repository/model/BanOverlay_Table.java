/*
 * Maps rows of the BanOverlay join table, which links one overlay to one ban, to and from
 * BanOverlay objects for DBFlow's ModelAdapter. The two ids together form the primary key. Writes
 * take both ids from the model's overlay and ban references and bind SQL NULL when a reference is
 * null. Reads turn each stored id back into a full object with a separate single-row query against
 * the referenced table. The static properties are shared by getProperty, getAllColumnProperties
 * and getPrimaryConditionClause, and every bind position must match the placeholder order of the
 * SQL strings returned below.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import app.criteria.Criteria;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

import app.query.Criterion;
import app.query.Property;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;


public final class BanOverlay_Table extends ModelAdapter<BanOverlay> {
    public static final Property<Long> overlay_id;
    public static final Property<Long> ban_id;
    /**
     * Holds overlay_id then ban_id, the same order as the columns in the creation and insert SQL.
     */
    public static final Criterion[] ALL_COLUMN_PROPERTIES;
    public BanOverlay_Table(DatabaseDefinition db) {
        super(db);
    }

    @Override
    public final Criterion[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // Because both columns form the primary key, a table holds at most one row per overlay–ban
        // pair, and inserting the same pair again violates that key. The referenced table names
        // come from FlowManager each time this runs, so they follow whatever names the OverlayData
        // and BanData adapters report.
        return new StringBuilder("CREATE TABLE IF NOT EXISTS `BanOverlay`(`overlay_id` INTEGER, `ban_id` INTEGER, PRIMARY KEY(`overlay_id`, `ban_id`), FOREIGN KEY(`overlay_id`) REFERENCES ").append(FlowManager.getTableName(OverlayData.class)).append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`ban_id`) REFERENCES ").append(FlowManager.getTableName(BanData.class)).append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);").toString();
    }

    @Override
    public final Class<BanOverlay> getModelClass() {
        return BanOverlay.class;
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting first lets both "ban_id" and "`ban_id`" reach the same case; any other name
        // throws rather than returning null.
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`overlay_id`":
                return overlay_id;
            case "`ban_id`":
                return ban_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BanOverlay model) {
        // Positions 1 and 2 feed the two placeholders of the delete query's WHERE clause,
        // overlay_id first.
        OverlayData overlayData = model.overlay;
        if (overlayData != null) {
            databaseStatement.bindLong(1, overlayData.getId());
        } else {
            databaseStatement.bindNull(1);
        }
        BanData banData = model.ban;
        if (banData != null) {
            databaseStatement.bindLong(2, banData.getId());
        } else {
            databaseStatement.bindNull(2);
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BanOverlay model, int id) {
        OverlayData overlayData = model.overlay;
        if (overlayData != null) {
            databaseStatement.bindLong(id + 1, overlayData.getId());
        } else {
            databaseStatement.bindNull(id + 1);
        }
        BanData banData = model.ban;
        if (banData != null) {
            databaseStatement.bindLong(id + 2, banData.getId());
        } else {
            databaseStatement.bindNull(id + 2);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, BanOverlay model) {
        OverlayData overlayData = model.overlay;
        if (overlayData != null) {
            // Keys carry backticks, the same form the SQL strings use for these column names.
            contentValues.put("`overlay_id`", Long.valueOf(overlayData.getId()));
        } else {
            contentValues.putNull("`overlay_id`");
        }
        BanData banData = model.ban;
        if (banData != null) {
            contentValues.put("`ban_id`", Long.valueOf(banData.getId()));
        } else {
            contentValues.putNull("`ban_id`");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BanOverlay model) {
        OverlayData overlayData = model.overlay;
        if (overlayData != null) {
            databaseStatement.bindLong(1, overlayData.getId());
        } else {
            databaseStatement.bindNull(1);
        }
        BanData banData = model.ban;
        if (banData != null) {
            databaseStatement.bindLong(2, banData.getId());
        } else {
            databaseStatement.bindNull(2);
        }
        OverlayData overlayData2 = model.overlay;
        if (overlayData2 != null) {
            databaseStatement.bindLong(3, overlayData2.getId());
        } else {
            databaseStatement.bindNull(3);
        }
        BanData banData2 = model.ban;
        if (banData2 != null) {
            databaseStatement.bindLong(4, banData2.getId());
        } else {
            databaseStatement.bindNull(4);
        }
    }

    @Override
    public final boolean exists(BanOverlay model, DatabaseWrapper databaseWrapper) {
        // Runs a SELECT on this table filtered by the primary-key clause and reports whether any
        // row came back.
        return new Where<>(new From<>(SQLite.select(), BanOverlay.class), new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BanOverlay model) {
        // A null reference adds the isNullValue condition in place of an id equality, so the
        // clause always has one condition per key column.
        OperatorGroup and = new OperatorGroup();
        OverlayData overlayData = model.overlay;
        if (overlayData != null) {
            and.and(overlay_id.equalTo(overlayData.getId()));
        } else {
            and.and(overlay_id.isNullValue(null));
        }
        BanData banData = model.ban;
        if (banData != null) {
            and.and(ban_id.equalTo(banData.getId()));
        } else {
            and.and(ban_id.isNullValue(null));
        }
        return and;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, BanOverlay model) {
        // getColumnIndex gives -1 when the cursor lacks the column, and a missing or NULL column
        // both leave the reference null.
        int index = flowCursor.getColumnIndex("overlay_id");
        if (index == -1 || flowCursor.isNull(index)) {
            model.overlay = null;
        } else {
            // Each non-null id costs one extra query, so loading one cursor row can run two more
            // queries. The result of querySingle is stored as it comes back.
            Select select = new Select(new Criterion[0]);
            From from = new From<>(select, OverlayData.class);
            Where where = new Where<>(from, new SQLOperator[0]);
            Criteria<Long> criteria = OverlayData_Table.id.equalTo(flowCursor.getLong(index));
            where.and(criteria);
            model.overlay = (OverlayData) where.querySingle();
        }
        // Same lookup as for overlay_id, here against the BanData table by its id property.
        int index2 = flowCursor.getColumnIndex("ban_id");
        if (index2 == -1 || flowCursor.isNull(index2)) {
            model.ban = null;
        } else {
            Select select = new Select(new Criterion[0]);
            From from = new From<>(select, BanData.class);
            Where where = new Where<>(from, new SQLOperator[0]);
            Criteria<Long> criteria = BanData_Table.id.equalTo(flowCursor.getLong(index2));
            where.and(criteria);
            model.ban = (BanData) where.querySingle();
        }
    }

    @Override
    public final BanOverlay newInstance() {
        return new BanOverlay();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BanOverlay`(`overlay_id`,`ban_id`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BanOverlay` WHERE `overlay_id`=? AND `ban_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`BanOverlay`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder order here is the order bindToUpdateStatement fills: new overlay_id, new
        // ban_id, then the WHERE pair.
        return "UPDATE `BanOverlay` SET `overlay_id`=?,`ban_id`=? WHERE `overlay_id`=? AND `ban_id`=?";
    }

    static {
        // The properties exist before any adapter method runs, and the array reuses the same
        // instances that getProperty returns.
        Property<Long> property = new Property<>((Class<?>) BanOverlay.class, "overlay_id");
        overlay_id = property;
        Property<Long> property2 = new Property<>((Class<?>) BanOverlay.class, "ban_id");
        ban_id = property2;
        ALL_COLUMN_PROPERTIES = new Criterion[]{property, property2};
    }
}
