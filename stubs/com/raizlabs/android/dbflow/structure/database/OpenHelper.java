// Stand-in for DBFlow's OpenHelper (not served here): what opens a database's file.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {
    DatabaseWrapper getDatabase();

    void closeDB();
}
