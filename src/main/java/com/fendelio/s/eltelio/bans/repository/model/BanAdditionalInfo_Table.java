package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import adapter.TableAdapter;

import database.DatabaseConnection;
import database.ResultCursor;
import database.Statement;

import dsl.QueryDsl;

import property.ColumnProperty;
import app.query.Property;

import query.Condition;
import query.ConditionGroup;
import query.Criteria;
import query.From;
import query.Select;
import query.Where;

import sql.SqlQuoting;

import text.Texts;

/**
 * Adapter for the link table pairing AdditionalInfo rows with BanData rows. The two ids together
 * form the primary key, so each pairing can be stored only once.
 */
public final class BanAdditionalInfo_Table extends TableAdapter<BanAdditionalInfo> {
    public static final Property<Long> additionalInfo_id = new Property<>(BanAdditionalInfo.class, "additionalInfo_id");
    public static final Property<Long> ban_id = new Property<>(BanAdditionalInfo.class, "ban_id");
    public static final ColumnProperty[] ALL_COLUMN_PROPERTIES = {additionalInfo_id, ban_id};

    public BanAdditionalInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final ColumnProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table names are looked up at runtime, not written into the SQL. Neither
        // foreign key cascades on update or delete.
        StringBuilder query = Texts.builderOf("CREATE TABLE IF NOT EXISTS `BanAdditionalInfo`(`additionalInfo_id` INTEGER, `ban_id` INTEGER, PRIMARY KEY(`additionalInfo_id`, `ban_id`), FOREIGN KEY(`additionalInfo_id`) REFERENCES ");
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
        // Quoting first lets callers pass the column name with or without backticks. Any other
        // name throws rather than returning null.
        String columnName = SqlQuoting.quoteIfNeeded(name);
        if (columnName.equals("`additionalInfo_id`")) {
            return additionalInfo_id;
        }
        if (columnName.equals("`ban_id`")) {
            return ban_id;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final void bindToDeleteStatement(Statement statement, BanAdditionalInfo banAdditionalInfo) {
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
    public final void bindToInsertStatement(Statement statement, BanAdditionalInfo banAdditionalInfo, int start) {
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
    public final void bindToUpdateStatement(Statement statement, BanAdditionalInfo banAdditionalInfo) {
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
    public final boolean exists(BanAdditionalInfo banAdditionalInfo, DatabaseConnection database) {
        Select select = QueryDsl.select();
        From<BanAdditionalInfo> from = new From<>(select, BanAdditionalInfo.class);
        Condition[] conditions = {getPrimaryConditionClause(banAdditionalInfo)};
        return new Where<>(from, conditions).hasResult(database);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(BanAdditionalInfo banAdditionalInfo) {
        ConditionGroup clause = new ConditionGroup();
        AdditionalInfo additionalInfo = banAdditionalInfo.additionalInfo;
        if (additionalInfo != null) {
            clause.append("AND", additionalInfo_id.eq(additionalInfo.getId()));
        } else {
            clause.append("AND", additionalInfo_id.is(null));
        }
        BanData banData = banAdditionalInfo.ban;
        if (banData != null) {
            clause.append("AND", ban_id.eq(banData.getId()));
        } else {
            clause.append("AND", ban_id.is(null));
        }
        return clause;
    }

    @Override
    public final void loadFromCursor(ResultCursor cursor, BanAdditionalInfo banAdditionalInfo) {
        int columnIndex = cursor.getColumnIndex("additionalInfo_id");
        // A missing column or a NULL value clears the reference instead of keeping an earlier one.
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            banAdditionalInfo.additionalInfo = null;
        } else {
            Select select = new Select(new ColumnProperty[0]);
            From<AdditionalInfo> from = new From<>(select, AdditionalInfo.class);
            Where<AdditionalInfo> where = new Where<>(from, new Condition[0]);
            Criteria<Long> criteria = AdditionalInfo_Table.id.eq(cursor.getLong(columnIndex));
            where.conditionGroup.append("AND", criteria);
            banAdditionalInfo.additionalInfo = where.querySingle();
        }
        int columnIndex2 = cursor.getColumnIndex("ban_id");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            banAdditionalInfo.ban = null;
            // Returning here skips only the ban lookup, because the additionalInfo side is already
            // done.
            return;
        }
        Select select2 = new Select(new ColumnProperty[0]);
        From<BanData> from2 = new From<>(select2, BanData.class);
        Where<BanData> where2 = new Where<>(from2, new Condition[0]);
        Criteria<Long> criteria2 = BanData_Table.id.eq(cursor.getLong(columnIndex2));
        where2.conditionGroup.append("AND", criteria2);
        banAdditionalInfo.ban = where2.querySingle();
    }

    @Override
    public final BanAdditionalInfo newInstance() {
        return new BanAdditionalInfo();
    }

    @Override
    public final String getCompiledStatementQuery() {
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
        return "UPDATE `BanAdditionalInfo` SET `additionalInfo_id`=?,`ban_id`=? WHERE `additionalInfo_id`=? AND `ban_id`=?";
    }
}
