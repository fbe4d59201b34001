/*
 * Builds the Room open helper for the locations database and hands out its one DAO. The helper's
 * callback creates the table on first open and replaces it whenever the stored version differs
 * from VERSION. It also starts the invalidation tracker on each open, so the DAO's
 * refreshVersionsAsync calls reach observers.
 */
package eu.alvizo.locations.repository

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import storage.LocationsDao

/**
 * The implementation of LocationsDatabase that Room.databaseBuilder looks up by name (the build
 * runs no Room annotation processor, so it is written here). Version 1 holds the one table
 * "locations"; any other version is dropped and created anew.
 */
class LocationsDatabase_Impl : LocationsDatabase() {

    /**
     * Lazy, so each database instance has one DAO, made on first request.
     */
    private val locationsDao by lazy { LocationsDao_Impl(this) }

    override fun getLocationsDao(): LocationsDao = locationsDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(VERSION) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // Dropping loses every stored location; the callback also sends downgrades here.
                db.execSQL("DROP TABLE IF EXISTS `locations`")
                db.execSQL(CREATE_TABLE)
            }

            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                onUpgrade(db, oldVersion, newVersion)

            override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
        }
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "locations")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // Removes the rows but keeps the table; with AUTOINCREMENT, new ids still continue above
        // the largest one ever used.
        db.execSQL("DELETE FROM `locations`")
    }

    companion object {
        const val VERSION = 1
        /**
         * speed is the one nullable column, which read in LocationsDao_Impl maps to a null speed.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL, `timestamp` INTEGER NOT NULL)"
    }
}
