// Stand-in for SQLCipher for Android's SQLiteDatabase (net.zetetic:android-database-sqlcipher is served, but
// its native library cannot load on this host). There is no cipher engine here: as SQLCipher does with an
// empty key, a plain SQLite file opens through Android's own SQLite; a file that needs a key is refused.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

public class SQLiteDatabase {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private static boolean libsLoaded;

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Must run before a database is opened; the engine here is Android's SQLite, already loaded. */
    public static synchronized void loadLibs(Context context) {
        libsLoaded = context != null;
    }

    public static SQLiteDatabase openDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        if (!libsLoaded) {
            throw new IllegalStateException("SQLiteDatabase.loadLibs was not called");
        }
        if (password != null && !password.isEmpty()) {
            throw new SQLiteException("Keyed databases cannot be opened here: no cipher engine, " + path);
        }
        SQLiteDatabase opened = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
        if (hook != null) {
            hook.preKey(opened);
            hook.postKey(opened);
        }
        return opened;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }
}
