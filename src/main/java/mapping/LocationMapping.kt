package mapping

import model.LocationReport
import storage.Coordinates
import storage.LocationEntity

/** The report as a row of the locations table, not yet stored (id 0). */
fun LocationReport.toLocationEntity(): LocationEntity =
    LocationEntity(coordinates = Coordinates(latitude, longitude), speed = speed, timestamp = timestamp)
