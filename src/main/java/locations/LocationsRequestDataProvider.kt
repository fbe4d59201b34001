package locations

import datasource.LocationsRequestDataSource
import model.LocationReport

/**
 * What the location report module sends its stored reports through.
 */
class LocationsRequestDataProvider(private val dataSource: LocationsRequestDataSource) {

    /** Uploads the reports; true when the server took them. Throws IOException when it cannot be reached. */
    fun sendLocations(locations: List<LocationReport>): Boolean = dataSource.sendLocations(locations)
}
