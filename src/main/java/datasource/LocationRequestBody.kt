package datasource

import android.content.Context
import model.LocationReport

/**
 * Makes the body of a locations upload: the sending app, the user and the reports.
 */
class LocationRequestBody(private val context: Context) {

    fun create(userId: Long?, locations: List<LocationReport>): LocationsRequestDto =
        LocationsRequestDto(
            context.packageName,
            userId,
            locations.map { LocationDto(it.latitude, it.longitude, it.speed, it.timestamp) }
        )
}
