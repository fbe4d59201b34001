// Stand-in for SQLCipher for Android's SQLiteDatabaseHook (its native library cannot load on this host):
// called around setting the key when a database opens.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
