// Stand-in for DBFlow's From (not served here): the table a query reads.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    /** "SELECT columns" or "DELETE". */
    final String head;
    final Class<T> table;

    public From(Select select, Class<T> table) {
        this.head = "SELECT " + select.columns();
        this.table = table;
    }

    public From(Delete delete, Class<T> table) {
        this.head = "DELETE";
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }
}
