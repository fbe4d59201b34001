/*
 * Maps the link rows between an AdditionalInfo and a BanData in the `BanAdditionalInfo` table,
 * which stores only the two foreign-key ids and uses that pair as its composite primary key. Each
 * write path (insert, update, delete and ContentValues) reads the id from each linked object and
 * binds NULL when that object is null. Reading goes the other way: loadFromCursor takes the stored
 * ids and fetches each linked object with its own single-row query, so loading one link row can
 * cost two further queries. The exists check and the update and delete statements all match a row
 * on both ids together.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;


import app.query.Property;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import app.criteria.Criteria;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;



public final class BanAdditionalInfo_Table extends ModelAdapter<BanAdditionalInfo> {
    public static final Property<Long> additionalInfo_id = new Property<>(BanAdditionalInfo.class, "additionalInfo_id");
    public static final Property<Long> ban_id = new Property<>(BanAdditionalInfo.class, "ban_id");
    /**
     * Lists the columns in the order the creation query declares them.
     */
    public static final Property[] ALL_COLUMN_PROPERTIES = {additionalInfo_id, ban_id};

    public BanAdditionalInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Property[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table names come from FlowManager rather than fixed text, so they follow
        // whatever the other adapters report. Both keys point at the `id` column with NO ACTION,
        // so changes to referenced rows are not cascaded into this table.
        StringBuilder query = new StringBuilder("CREATE TABLE IF NOT EXISTS `BanAdditionalInfo`(`additionalInfo_id` INTEGER, `ban_id` INTEGER, PRIMARY KEY(`additionalInfo_id`, `ban_id`), FOREIGN KEY(`additionalInfo_id`) REFERENCES ");
        query.append(FlowManager.getTableName(AdditionalInfo.class));
        query.append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`ban_id`) REFERENCES ");
        query.append(FlowManager.getTableName(BanData.class));
        query.append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
        return query.toString();
    }

    @Override
    public final Class<BanAdditionalInfo> getModelClass() {
        return BanAdditionalInfo.class;
    }

    @Override
    public final Property getProperty(String name) {
        // The name is quoted before comparing, so that a plain additionalInfo_id and a backticked
        // one resolve to the same property.
        String columnName = QueryBuilder.quoteIfNeeded(name);
        if (columnName.equals("`additionalInfo_id`")) {
            return additionalInfo_id;
        }
        if (columnName.equals("`ban_id`")) {
            return ban_id;
        }
        // Reached for any name other than the two columns, including BanData column names such as
        // `type`.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BanAdditionalInfo banAdditionalInfo) {
        // Positions 1 and 2 follow the WHERE order of getDeleteStatementQuery, first
        // additionalInfo_id and then ban_id. When a link is null, NULL is bound, and because `=`
        // never matches NULL in SQL, that delete matches no row.
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            statement.bindLong(1, additionalInfo.getId());
        } else {
            statement.bindNull(1);
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            statement.bindLong(2, banData.getId());
        } else {
            statement.bindNull(2);
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BanAdditionalInfo banAdditionalInfo, int start) {
        // The offset start places the two values at start+1 and start+2. With start 0 they fill
        // the two placeholders of getCompiledStatementQuery in column order.
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            statement.bindLong(start + 1, additionalInfo.getId());
        } else {
            statement.bindNull(start + 1);
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            statement.bindLong(start + 2, banData.getId());
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, BanAdditionalInfo banAdditionalInfo) {
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            // The keys carry backticks, the same quoted form used in the table's SQL.
            contentValues.put("`additionalInfo_id`", Long.valueOf(additionalInfo.getId()));
        } else {
            contentValues.putNull("`additionalInfo_id`");
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            contentValues.put("`ban_id`", Long.valueOf(banData.getId()));
        } else {
            contentValues.putNull("`ban_id`");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BanAdditionalInfo banAdditionalInfo) {
        // Positions 1 and 2 fill the SET list and positions 3 and 4 fill the WHERE clause. Both
        // pairs come from the same two fields, so the row is rewritten with the very ids it is
        // matched by.
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            statement.bindLong(1, additionalInfo.getId());
        } else {
            statement.bindNull(1);
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            statement.bindLong(2, banData.getId());
        } else {
            statement.bindNull(2);
        }
        // primary key values for the WHERE clause
        AdditionalInfo additionalInfo2 = banAdditionalInfo.additionalInfo;
        if (additionalInfo2 != null) {
            statement.bindLong(3, additionalInfo2.getId());
        } else {
            statement.bindNull(3);
        }
        BanData banData2 = banAdditionalInfo.ban;
        if (banData2 != null) {
            statement.bindLong(4, banData2.getId());
        } else {
            statement.bindNull(4);
        }
    }

    @Override
    public final boolean exists(BanAdditionalInfo banAdditionalInfo, DatabaseWrapper database) {
        Select select = SQLite.select();
        From<BanAdditionalInfo> from = new From<>(select, BanAdditionalInfo.class);
        // The only condition is the composite-key group, so hasData is true when at least one row
        // has both ids.
        SQLOperator[] conditions = {getPrimaryConditionClause(banAdditionalInfo)};
        return new Where<>(from, conditions).hasData(database);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BanAdditionalInfo banAdditionalInfo) {
        OperatorGroup clause = new OperatorGroup();
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            clause.and(additionalInfo_id.equalTo(additionalInfo.getId()));
        } else {
            // A missing link becomes an IS NULL test here, whereas the delete and update
            // statements bind NULL into `=?`.
            clause.and(additionalInfo_id.isNullValue(null));
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            clause.and(ban_id.equalTo(banData.getId()));
        } else {
            clause.and(ban_id.isNullValue(null));
        }
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BanAdditionalInfo banAdditionalInfo) {
        int columnIndex = cursor.getColumnIndex("additionalInfo_id");
        // getColumnIndex gives -1 when the cursor lacks the column. Both that case and a NULL
        // value clear the link.
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            banAdditionalInfo.additionalInfo = null;
        } else {
            Select select = new Select(new Property[0]);
            From<AdditionalInfo> from = new From<>(select, AdditionalInfo.class);
            Where<AdditionalInfo> where = new Where<>(from, new SQLOperator[0]);
            // Looks up the AdditionalInfo whose id equals the stored value. querySingle gives null
            // when no such row exists, so an id with no matching row also leaves the field null.
            Criteria<Long> criteria = AdditionalInfo_Table.id.equalTo(cursor.getLong(columnIndex));
            where.and(criteria);
            banAdditionalInfo.additionalInfo = where.querySingle();
        }
        int columnIndex2 = cursor.getColumnIndex("ban_id");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            banAdditionalInfo.ban = null;
            // Returning early is enough, because the ban link is the last field to load.
            return;
        }
        Select select2 = new Select(new Property[0]);
        From<BanData> from2 = new From<>(select2, BanData.class);
        Where<BanData> where2 = new Where<>(from2, new SQLOperator[0]);
        // This query goes through BanData's adapter, which uses a cacheable single loader. An
        // already cached BanData with that id may therefore be returned instead of a newly built
        // one.
        Criteria<Long> criteria2 = BanData_Table.id.equalTo(cursor.getLong(columnIndex2));
        where2.and(criteria2);
        banAdditionalInfo.ban = where2.querySingle();
    }

    @Override
    public final BanAdditionalInfo newInstance() {
        return new BanAdditionalInfo();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholder order matches the start+1 and start+2 bindings in bindToInsertStatement.
        return "INSERT INTO `BanAdditionalInfo`(`additionalInfo_id`,`ban_id`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BanAdditionalInfo` WHERE `additionalInfo_id`=? AND `ban_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`BanAdditionalInfo`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders are used: two for the new ids and two for the composite key of the row
        // being changed.
        return "UPDATE `BanAdditionalInfo` SET `additionalInfo_id`=?,`ban_id`=? WHERE `additionalInfo_id`=? AND `ban_id`=?";
    }
}
