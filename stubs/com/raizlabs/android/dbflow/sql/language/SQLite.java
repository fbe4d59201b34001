// Stand-in for DBFlow's SQLite query entry point (not served here).
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select(Object... properties) {
        return new Select(properties);
    }
}
