package storage

import model.LocationReport

/**
 * Orders location reports by the time of the fix, oldest first.
 */
class LocationReportComparator : Comparator<LocationReport> {
    override fun compare(first: LocationReport, second: LocationReport): Int =
        first.timestamp.compareTo(second.timestamp)
}
