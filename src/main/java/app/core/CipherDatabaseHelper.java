/*
 * Builds the encrypted database helper with a key hook that, once the key is applied, switches
 * SQLCipher to its version 3 compatibility settings so the file is read and written in that
 * format.
 */
package app.core;

import com.raizlabs.android.dbflow.config.c_2;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public class CipherDatabaseHelper extends EncryptedDatabaseHelper {
    public CipherDatabaseHelper(c_2 flowConfig, t8.e_2 databaseCallback) {
        super(flowConfig, databaseCallback, new SQLiteDatabaseHook() {
            // Nothing has to run before keying; only the post-key step changes settings.
            @Override // net.sqlcipher.database.SQLiteDatabaseHook
            public void preKey(SQLiteDatabase sQLiteDatabase) {
            }

            @Override // net.sqlcipher.database.SQLiteDatabaseHook
            public void postKey(SQLiteDatabase sQLiteDatabase) {
                sQLiteDatabase.execSQL("PRAGMA cipher_compatibility = 3;");
            }
        });
    }
}
