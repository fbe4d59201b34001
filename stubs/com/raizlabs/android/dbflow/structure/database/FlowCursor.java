// Stand-in for DBFlow's FlowCursor (not served here): a cursor with reads by column name and defaults.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    /** The wrapped cursor. */
    public final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    public String getStringOrDefault(String columnName, String defaultValue) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : defaultValue;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getLong(index) : 0L;
    }
}
