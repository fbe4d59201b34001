package storage

import java.util.Date

/**
 * Access to the stored location reports (table "locations" of LocationsDatabase).
 */
interface LocationsDao {

    /** How many reports are stored. */
    fun count(): Int

    /** The oldest stored reports, at most size of them, oldest first. */
    fun get(size: Int): List<LocationEntity>

    /** The reports taken before the given time. */
    fun getOlderThan(date: Date): List<LocationEntity>

    /** Stores the reports; the ids of the new rows, in order. */
    fun insert(locations: List<LocationEntity>): List<Long>

    /** Removes the rows with the same time and coordinates; how many rows were removed. */
    fun delete(locations: List<LocationEntity>): Int
}
