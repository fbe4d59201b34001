/*
 * Maps AdditionalInfoTranslation objects to a table keyed by id plus languageCode, whose id column
 * references the AdditionalInfo table. The binding methods fill the positional parameters of the
 * insert, update and delete statements in the same column order as the SQL strings returned here.
 * Any change to a column must therefore be made in the strings, the binders, loadFromCursor and
 * getProperty together. Null strings are written as empty strings, and loadFromCursor reads
 * missing or null text back as empty, while a null id stays null in both directions.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.Objects;

import app.query.Property;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;





public final class AdditionalInfoTranslation_Table extends ModelAdapter<AdditionalInfoTranslation> {
    public static final Property<Long> id;

    public static final Property<String> languageCode;

    public static final Property<String> text;

    /**
     * The order matches the column order of the insert statement.
     */
    public static final Property[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property<Long>(AdditionalInfoTranslation.class, "id");
        languageCode = new Property<String>(AdditionalInfoTranslation.class, "languageCode");
        text = new Property<String>(AdditionalInfoTranslation.class, "text");
        ALL_COLUMN_PROPERTIES = new Property[] {id, languageCode, text};
    }

    public AdditionalInfoTranslation_Table(DatabaseDefinition config) {
        super(config);
    }

    /**
     * Binds the two key columns for the WHERE clause of getDeleteStatementQuery, and a null
     * languageCode is bound as an empty string there too.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, AdditionalInfoTranslation adapter) {
        statement.bindNumberOrNull(1, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            statement.bindString(2, adapter.getLanguageCode());
        } else {
            statement.bindString(2, "");
        }
    }

    /**
     * start shifts every index so that these three values can follow other parameters in a larger
     * statement; with start 0 they fill positions 1 to 3.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, AdditionalInfoTranslation adapter, int start) {
        statement.bindNumberOrNull(start + 1, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            statement.bindString(start + 2, adapter.getLanguageCode());
        } else {
            statement.bindString(start + 2, "");
        }
        if (adapter.getText() != null) {
            statement.bindString(start + 3, adapter.getText());
        } else {
            statement.bindString(start + 3, "");
        }
    }

    /**
     * Writes the same three columns as ContentValues keyed by backtick-quoted names, with null
     * strings turned into empty ones.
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
     * Positions 1 to 3 fill the SET list and positions 4 and 5 fill the WHERE key, all from the
     * model's current values. The row found is therefore the one whose key already equals the
     * model's key, and the key is rewritten unchanged.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, AdditionalInfoTranslation adapter) {
        statement.bindNumberOrNull(1, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            statement.bindString(2, adapter.getLanguageCode());
        } else {
            statement.bindString(2, "");
        }
        if (adapter.getText() != null) {
            statement.bindString(3, adapter.getText());
        } else {
            statement.bindString(3, "");
        }
        statement.bindNumberOrNull(4, adapter.getId());
        if (adapter.getLanguageCode() != null) {
            statement.bindString(5, adapter.getLanguageCode());
        } else {
            statement.bindString(5, "");
        }
    }

    /**
     * Runs a select limited to the model's composite key and returns whether any row matches.
     */
    public final boolean exists(AdditionalInfoTranslation model, DatabaseWrapper wrapper) {
        return new Where<>(new From<>(SQLite.select(), AdditionalInfoTranslation.class), new SQLOperator[] { getPrimaryConditionClause(model) }).hasData(wrapper);
    }

    public final Property[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AdditionalInfoTranslation`(`id`,`languageCode`,`text`) VALUES (?,?,?)";
    }

    public final String getCreationQuery() {
        // The referenced table's name is looked up at run time through FlowManager rather than
        // written into the string.
        return new StringBuilder("CREATE TABLE IF NOT EXISTS `AdditionalInfoTranslation`(`id` INTEGER, `languageCode` TEXT, `text` TEXT, PRIMARY KEY(`id`, `languageCode`), FOREIGN KEY(`id`) REFERENCES ").append(FlowManager.getTableName(AdditionalInfo.class)).append("(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);").toString();
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AdditionalInfoTranslation` WHERE `id`=? AND `languageCode`=?";
    }

    public final Class<AdditionalInfoTranslation> getModelClass() {
        return AdditionalInfoTranslation.class;
    }

    public final OperatorGroup getPrimaryConditionClause(AdditionalInfoTranslation info) {
        OperatorGroup clause = new OperatorGroup();
        // Both key parts are combined with AND, matching the composite primary key.
        clause.and(id.equalTo(info.getId()));
        clause.and(languageCode.equalTo(info.getLanguageCode()));
        return clause;
    }

    public final Property getProperty(String columnName) {
        // quoteIfNeeded lets plain and backtick-quoted names match alike, so id and `id` return
        // the same property, and any other name throws.
        String columnWithoutAlias = QueryBuilder.quoteIfNeeded(columnName);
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

    public final void loadFromCursor(FlowCursor holder, AdditionalInfoTranslation value) {
        // getColumnIndex gives -1 when the cursor lacks the column, and that case, like a SQL
        // NULL, leaves id null.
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
