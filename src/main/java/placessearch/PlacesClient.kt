package placessearch

import places.PlacesApiService

/**
 * Holds the places service for the places repository.
 */
class PlacesClient(val api: PlacesApiService)
