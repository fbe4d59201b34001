// Stand-in for DBFlow's Select (not served here): the columns of a query, all of them when none is given.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final Object[] properties;

    public Select(Object... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String columns() {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (Object property : properties) {
            if (columns.length() > 0) {
                columns.append(',');
            }
            columns.append(property);
        }
        return columns.toString();
    }
}
