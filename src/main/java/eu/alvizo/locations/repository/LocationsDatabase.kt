/*
 * Defines the Room database type that hands out the locations DAO.
 */
package eu.alvizo.locations.repository

import androidx.room.RoomDatabase
import storage.LocationsDao

abstract class LocationsDatabase : RoomDatabase() {
    abstract fun getLocationsDao(): LocationsDao
}
