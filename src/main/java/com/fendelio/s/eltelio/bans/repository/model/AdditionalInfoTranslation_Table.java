package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import modeladapter.TableAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import database.DbWrapper;
import database.ModelCursor;
import database.Statement;

import java.util.Objects;

import property.ColumnProperty;
import property.QueryProperty;

import query.ConditionGroup;
import query.FromClause;
import query.SqlCondition;
import query.WhereClause;

import sql.ColumnNames;

import sqlite.AndroidStatement;

import strings.StringUtils;

import util.CommonUtils;

/**
 * Adapter for translations keyed by both id and languageCode. One AdditionalInfo id can have one
 * row per language.
 */
public final class AdditionalInfoTranslation_Table extends TableAdapter<AdditionalInfoTranslation> {
    public static final ColumnProperty<Long> id;

    public static final ColumnProperty<String> languageCode;

    public static final ColumnProperty<String> text;

    public static final QueryProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new ColumnProperty<Long>(AdditionalInfoTranslation.class, "id");
        languageCode = new ColumnProperty<String>(AdditionalInfoTranslation.class, "languageCode");
        text = new ColumnProperty<String>(AdditionalInfoTranslation.class, "text");
        ALL_COLUMN_PROPERTIES = new QueryProperty[] {id, languageCode, text};
    }

    public AdditionalInfoTranslation_Table(DatabaseDefinition config) {
        super(config);
    }

    /**
     * The key values are written the same way as on insert, with a null code bound as "". That
     * lets the delete match the stored row.
     */
    public final void bindToDeleteStatement(Statement statement, AdditionalInfoTranslation adapter) {
        ((AndroidStatement) statement).bindNumberOrNull(1, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            ((AndroidStatement) statement).bindString(2, adapter.getLanguageCode());
        } else {
            ((AndroidStatement) statement).bindString(2, "");
        }
    }

    /**
     * The start offset shifts every index. With start = 0, id goes to parameter 1 and text to 3,
     * in the column order of getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(Statement statement, AdditionalInfoTranslation adapter, int start) {
        ((AndroidStatement) statement).bindNumberOrNull(start + 1, adapter.getId());
        // A null language code is stored as "", so null and "" share the same key.
        if (adapter.getLanguageCode() != null) {
            ((AndroidStatement) statement).bindString(start + 2, adapter.getLanguageCode());
        } else {
            ((AndroidStatement) statement).bindString(start + 2, "");
        }
        if (adapter.getText() != null) {
            ((AndroidStatement) statement).bindString(start + 3, adapter.getText());
        } else {
            ((AndroidStatement) statement).bindString(start + 3, "");
        }
    }

    /**
     * Writes the same null-to-"" substitutions as the statement binders, so both insert paths
     * store equal rows.
     */
    public final void bindToInsertValues(ContentValues adapter, AdditionalInfoTranslation values) {
        adapter.put("`id`", values.getId());

        if (values.getLanguageCode() != null) {
            adapter.put("`languageCode`", values.getLanguageCode());
        } else {
            adapter.put("`languageCode`", "");
        }
        if (values.getText() != null) {
            adapter.put("`text`", values.getText());
        } else {
            adapter.put("`text`", "");
        }
    }

    /**
     * Parameters 1–3 fill SET and parameters 4–5 fill the WHERE key. The key columns are rewritten
     * with the values they are matched on.
     */
    public final void bindToUpdateStatement(Statement statement, AdditionalInfoTranslation adapter) {
        ((AndroidStatement) statement).bindNumberOrNull(1, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            ((AndroidStatement) statement).bindString(2, adapter.getLanguageCode());
        } else {
            ((AndroidStatement) statement).bindString(2, "");
        }
        if (adapter.getText() != null) {
            ((AndroidStatement) statement).bindString(3, adapter.getText());
        } else {
            ((AndroidStatement) statement).bindString(3, "");
        }
        ((AndroidStatement) statement).bindNumberOrNull(4, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            ((AndroidStatement) statement).bindString(5, adapter.getLanguageCode());
        } else {
            ((AndroidStatement) statement).bindString(5, "");
        }
    }

    /**
     * True when a row with this id and languageCode is present.
     */
    public final boolean exists(AdditionalInfoTranslation model, DbWrapper wrapper) {
        return new WhereClause<>(new FromClause<>(CommonUtils.select(), AdditionalInfoTranslation.class), new SqlCondition[] { getPrimaryConditionClause(model) }).hasData(wrapper);
    }

    public final QueryProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AdditionalInfoTranslation`(`id`,`languageCode`,`text`) VALUES (?,?,?)";
    }

    public final String getCreationQuery() {
        // The referenced table name is resolved when this SQL is built. Rows must reference an id
        // in that table.
        return StringUtils.newBuilder("CREATE TABLE IF NOT EXISTS `AdditionalInfoTranslation`(`id` INTEGER, `languageCode` TEXT, `text` TEXT, PRIMARY KEY(`id`, `languageCode`), FOREIGN KEY(`id`) REFERENCES ").append(FlowManager.getTableName(AdditionalInfo.class)).append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);").toString();
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AdditionalInfoTranslation` WHERE `id`=? AND `languageCode`=?";
    }

    public final Class<AdditionalInfoTranslation> getModelClass() {
        return AdditionalInfoTranslation.class;
    }

    public final ConditionGroup getPrimaryConditionClause(AdditionalInfoTranslation info) {
        ConditionGroup clause = new ConditionGroup();
        clause.add("AND", id.eq(info.getId()));
        clause.add("AND", languageCode.eq(info.getLanguageCode()));
        return clause;
    }

    /**
     * Names are compared in backtick-quoted form, so "id" and "`id`" both resolve. Any other name
     * throws.
     */
    public final ColumnProperty getProperty(String columnName) {
        String columnWithoutAlias = ColumnNames.quoteIfNeeded(columnName);
        Objects.requireNonNull(columnWithoutAlias);
        switch (columnWithoutAlias) {
            case "`languageCode`":
                return languageCode;
            case "`text`":
                return text;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`AdditionalInfoTranslation`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `AdditionalInfoTranslation` SET `id`=?,`languageCode`=?,`text`=? WHERE `id`=? AND `languageCode`=?";
    }

    public final void loadFromCursor(ModelCursor holder, AdditionalInfoTranslation value) {
        // id stays null when the column is absent or NULL. The text columns fall back to "".
        int columnIndex = holder.cursor.getColumnIndex("id");
        value.setId(columnIndex != -1 && !holder.cursor.isNull(columnIndex) ? Long.valueOf(holder.cursor.getLong(columnIndex))
                : null);

        value.setLanguageCode(holder.getStringOrDefault("languageCode", ""));
        value.setText(holder.getStringOrDefault("text", ""));
    }

    public final AdditionalInfoTranslation newInstance() {
        return new AdditionalInfoTranslation();
    }
}
