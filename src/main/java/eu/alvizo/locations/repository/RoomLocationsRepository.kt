/*
 * Stores location reports through the Room DAO and keeps an in-memory row count that listeners can
 * watch. Writes run as jobs launched on the IO scope, and reads suspend on the IO dispatcher.
 * Save, delete and cleanup each pass their change in rows to updateCount, which reports the
 * previous and new count to onCountChanged.
 */
package eu.alvizo.locations.repository

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger as Logger
import mapping.toLocationEntity
import model.LocationReport
import storage.LocationReportComparator
import storage.LocationsDao
import storage.LocationsRepository

class RoomLocationsRepository(private val locationsDao: LocationsDao) : LocationsRepository {

    private val scope = RepositoryScope()
    /**
     * -1 means the count is not loaded yet; it stays -1 until the first write finishes.
     */
    override var count: Int = -1
        private set

    /**
     * Called on the IO thread, inside updateCount's lock.
     */
    override var onCountChanged: ((previousCount: Int, newCount: Int) -> Unit)? = null

    // The first update loads the count from the database; later ones apply the delta.
    @Synchronized
    private fun updateCount(delta: Int) {
        val previousCount = count
        // The first update ignores delta because the DAO count already includes that write.
        // Example: it loads 7 after deleting 3, and a later save of 2 gives 9.
        count = if (count < 0) locationsDao.count() else count + delta
        onCountChanged?.invoke(previousCount, count)
    }

    override fun delete(locations: List<LocationReport>): Job = scope.launch {
        // Uses the number of rows the DAO reports as removed, which may be fewer than requested.
        val count = locationsDao.delete(locations.map(LocationReport::toLocationEntity))
        updateCount(-count)
    }

    override fun cleanupOldLocations(oldestLocationInDays: Int): Job = scope.launch {
        // The cutoff is now minus the given days. Example: 30 removes rows older than 30 days ago.
        Calendar.getInstance().apply { add(Calendar.DATE, -oldestLocationInDays) }.time.let { locationsDao.getOlderThan(it) }.let { locations ->
            if (locations.isNotEmpty()) {
                locationsDao.delete(locations)
                updateCount(-locations.size)
                Logger.tag("Locations").info("Removed ${locations.size} outdated locations")
            }
        }
    }

    override suspend fun get(size: Int): List<LocationReport> = withContext(Dispatchers.IO) {
        // Maps the entities back to reports with only latitude, longitude, speed and timestamp.
        locationsDao.get(size).map {
            LocationReport(
                it.coordinates.latitude,
                it.coordinates.longitude,
                it.speed,
                it.timestamp
            )
        }
    }

    /**
     * -1 means no batch has been saved yet.
     */
    private var lastSaveTime: Long = -1

    override fun save(locations: List<LocationReport>): Job = scope.launch {
        // The batch's first element under the comparator decides whether it counts as a duplicate.
        // An empty list saves nothing.
        locations
            .sortedWith(LocationReportComparator())
            .firstOrNull()
            ?.let {
                // A batch whose leading timestamp matches the last saved one is treated as a duplicate.
                synchronized(this) {
                    when (it.timestamp.time) {
                        lastSaveTime -> Logger.tag("Locations").warn("Skipped ${locations.size} duplicated locations.")
                        else -> {
                            lastSaveTime = it.timestamp.time
                            val entities = locations.map(LocationReport::toLocationEntity)
                            locationsDao.insert(entities).also { insertedIds ->
                                updateCount(insertedIds.size)
                            }
                        }
                    }
                }
            }
    }
}
