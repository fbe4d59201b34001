/*
 * Declares how a model type binds its fields to delete, insert and update statements or to content
 * values, names its table, and saves collections through a database wrapper.
 */
package app.model;

import android.content.ContentValues;

import java.util.Collection;

import t8.f_2;
import t8.g_2;

public interface ModelBinder<TModel> {
    void bindToDeleteStatement(f_2 databaseStatement, TModel tmodel);

    void bindToInsertStatement(f_2 databaseStatement, TModel tmodel, int i);

    void bindToInsertValues(ContentValues contentValues, TModel tmodel);

    void bindToUpdateStatement(f_2 databaseStatement, TModel tmodel);

    String getTableName();

    void saveAll(Collection<TModel> collection, g_2 databaseWrapper);
}
