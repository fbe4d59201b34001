package storage

import java.util.Date

/**
 * A stored row of the locations table. id is 0 until the row is stored; rows are matched for
 * deletion by time and coordinates, so a report mapped back to an entity finds its row.
 */
data class LocationEntity(
    val id: Long = 0,
    val coordinates: Coordinates,
    val speed: Float?,
    val timestamp: Date
)

data class Coordinates(val latitude: Double, val longitude: Double)
