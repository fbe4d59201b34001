package app.core

import android.content.Context
import app.functions.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

object EncryptedDbHelper {

	// Returns the file object for a database by name.
	// Handles the .db extension check.
	fun getDatabaseFile(context: Context, dbName: String): File {
		// Both "name" and "name.db" resolve to the same file in the app's database directory.
		return if (dbName.endsWith(".db")) {
			context.getDatabasePath(dbName)
		} else {
			context.getDatabasePath("$dbName.db")
		}
	}

	// Tries to open an existing database to read its version.
	// Returns 0 on any failure.
	fun getVersion(dbFile: File): Int {
		return try {
			// No key: the bundled database is plain SQLite; a file that needs a key fails and reads as 0.
			val dbh = SQLiteDatabase.openDatabase(dbFile.absolutePath, "",
				null, SQLiteDatabase.OPEN_READONLY, object : SQLiteDatabaseHook {
					override fun preKey(database: SQLiteDatabase) {}
					// Set after the key so that files written with SQLCipher 3 settings can be
					// read.
					override fun postKey(database: SQLiteDatabase) {
						database.execSQL("PRAGMA cipher_compatibility = 3;")
					}
				})
			val version = dbh.version
			// Closed before returning so the read-only handle is not held open.
			dbh.close()
			version
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().log("getEncryptedDBVersion exception: ${e.message}")
			0
		}
	}
}
