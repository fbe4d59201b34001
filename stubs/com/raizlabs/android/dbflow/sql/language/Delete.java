// Stand-in for DBFlow's Delete (not served here): the head of a DELETE statement.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
