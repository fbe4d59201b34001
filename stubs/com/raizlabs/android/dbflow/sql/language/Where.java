// Stand-in for DBFlow's Where (not served here): a SELECT with its conditions, run on the table's database
// with the values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause().topLevel();

    public Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        this.conditions.andAll(conditions);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    /** The SQL of this query; the values to bind are added to args. */
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(from.head).append(" FROM ").append(adapter().getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    /** Runs a statement that returns no rows, such as a DELETE. */
    public void execute(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        database.execSQL(getQuery(args), args.toArray());
    }

    public FlowCursor query(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        // Each value is bound as text, and a null value becomes the string "null", while DBFlow
        // writes the values into the SQL and runs it with no bind arguments.
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return database.rawQuery(sql, values);
    }

    public FlowCursor query() {
        return query(adapter().getWritableDatabase());
    }

    public List<T> queryList() {
        return adapter().getListModelLoader().load(query());
    }

    public T querySingle() {
        return adapter().getSingleModelLoader().load(query());
    }

    public boolean hasData(DatabaseWrapper database) {
        FlowCursor cursor = query(database);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
