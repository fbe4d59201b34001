/*
 * Reads and writes location rows through the Room database it is given. Queries go through
 * RoomDatabase.query and are turned into entities by read. insert and delete write through the
 * open helper's writable database inside one transaction, then ask the invalidation tracker to
 * recheck the table so that observers learn of the change. The column names used here match the
 * table that LocationsDatabase_Impl creates.
 */
package eu.alvizo.locations.repository

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import java.util.Date
import storage.Coordinates
import storage.LocationEntity
import storage.LocationsDao

/**
 * LocationsDao over the "locations" table of LocationsDatabase_Impl; values are bound as
 * parameters, times are stored as epoch milliseconds.
 */
class LocationsDao_Impl(private val database: RoomDatabase) : LocationsDao {

    /**
     * COUNT(*) always yields one row; the moveToFirst check only guards against an empty cursor by
     * returning 0.
     */
    override fun count(): Int =
        database.query("SELECT COUNT(*) FROM `locations`", arrayOf<Any?>()).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Oldest first, so repeated batches of size rows take the earliest reports.
     */
    override fun get(size: Int): List<LocationEntity> =
        database.query("SELECT * FROM `locations` ORDER BY `timestamp` ASC LIMIT ?", arrayOf<Any?>(size)).use(::read)

    /**
     * Strictly before the given instant, compared as epoch milliseconds: a date of 1000 ms matches
     * a row stamped 999 but not one stamped 1000.
     */
    override fun getOlderThan(date: Date): List<LocationEntity> =
        database.query("SELECT * FROM `locations` WHERE `timestamp` < ?", arrayOf<Any?>(date.time)).use(::read)

    override fun insert(locations: List<LocationEntity>): List<Long> {
        val db = database.openHelper.writableDatabase
        val ids = ArrayList<Long>(locations.size)
        // runInTransaction rolls back every insert of the list if one throws, so a batch is stored
        // whole or not at all.
        database.runInTransaction(Runnable {
            for (location in locations) {
                val values = ContentValues().apply {
                    put("latitude", location.coordinates.latitude)
                    put("longitude", location.coordinates.longitude)
                    put("speed", location.speed)
                    put("timestamp", location.timestamp.time)
                }
                ids.add(db.insert("locations", SQLiteDatabase.CONFLICT_ABORT, values))
            }
        })
        database.invalidationTracker.refreshVersionsAsync()
        return ids
    }

    override fun delete(locations: List<LocationEntity>): Int {
        val db = database.openHelper.writableDatabase
        var deleted = 0
        database.runInTransaction(Runnable {
            for (location in locations) {
                // Rows are matched by timestamp and coordinates, not by id, so every stored row
                // equal in these three values is removed and the count can exceed the list's size.
                deleted += db.delete("locations", "`timestamp` = ? AND `latitude` = ? AND `longitude` = ?",
                    arrayOf(location.timestamp.time, location.coordinates.latitude, location.coordinates.longitude))
            }
        })
        database.invalidationTracker.refreshVersionsAsync()
        return deleted
    }

    private fun read(cursor: Cursor): List<LocationEntity> {
        val id = cursor.getColumnIndexOrThrow("id")
        val latitude = cursor.getColumnIndexOrThrow("latitude")
        val longitude = cursor.getColumnIndexOrThrow("longitude")
        val speed = cursor.getColumnIndexOrThrow("speed")
        val timestamp = cursor.getColumnIndexOrThrow("timestamp")
        val locations = ArrayList<LocationEntity>(cursor.count)
        // Column indexes are looked up once by name; a fresh cursor sits before its first row, so
        // moveToNext visits every row.
        while (cursor.moveToNext()) {
            locations.add(LocationEntity(
                cursor.getLong(id),
                Coordinates(cursor.getDouble(latitude), cursor.getDouble(longitude)),
                if (cursor.isNull(speed)) null else cursor.getFloat(speed),
                Date(cursor.getLong(timestamp))
            ))
        }
        return locations
    }
}
