package datasource

import api.LocationsApi
import app.user.UserManager
import model.LocationReport

/**
 * Sends location reports to the locations service, in the body LocationRequestBody makes for the
 * signed-in user (no user id for a guest).
 */
class LocationsRequestDataSource(
    private val userManager: UserManager,
    private val locationsApi: LocationsApi,
    private val requestBody: LocationRequestBody
) {
    fun sendLocations(locations: List<LocationReport>): Boolean {
        val body = requestBody.create(userManager.getUserProfile()?.userId, locations)
        return locationsApi.sendLocations(body).execute().isSuccessful
    }
}
