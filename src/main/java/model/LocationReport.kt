package model

import java.util.Date

/**
 * One position fix of the location report: coordinates in degrees, speed in metres per second
 * (null when the fix carries none) and the time of the fix.
 */
data class LocationReport(
    val latitude: Double,
    val longitude: Double,
    val speed: Float?,
    val timestamp: Date
) {
    /** A fix without a speed, as the broadcast receiver builds it. */
    constructor(latitude: Double, longitude: Double, timestamp: Date) : this(latitude, longitude, null, timestamp)
}
