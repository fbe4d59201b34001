package storage

import kotlinx.coroutines.Job
import model.LocationReport

/**
 * The stored location reports: saved by the broadcast receiver, read and deleted by the upload,
 * cleaned up by the location work.
 */
interface LocationsRepository {

    /** How many reports are stored; negative until the first change. */
    val count: Int

    /** Called with the count before and after each change. */
    var onCountChanged: ((previousCount: Int, newCount: Int) -> Unit)?

    fun delete(locations: List<LocationReport>): Job

    /** Removes the reports older than the given number of days. */
    fun cleanupOldLocations(oldestLocationInDays: Int): Job

    /** The oldest stored reports, at most size of them. */
    suspend fun get(size: Int): List<LocationReport>

    fun save(locations: List<LocationReport>): Job

    /** save, under the name the broadcast receiver calls. */
    fun saveLocations(locations: List<LocationReport>): Job = save(locations)
}
