// Stand-in for DBFlow's FlowSQLiteOpenHelper (not served here): opens a database's file with Android's own
// SQLite; a new file gets every table's creation query.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final DatabaseDefinition definition;
    private DatabaseWrapper database;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition) {
        super(FlowManager.getContext(), definition.getDatabaseFileName(), null, definition.getDatabaseVersion());
        this.definition = definition;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables keep their columns across the known versions; missing tables are added.
        onCreate(db);
    }

    @Override
    public synchronized DatabaseWrapper getDatabase() {
        if (database == null || !database.database.isOpen()) {
            database = new DatabaseWrapper(getWritableDatabase());
        }
        return database;
    }

    @Override
    public synchronized void closeDB() {
        close();
        database = null;
    }
}
