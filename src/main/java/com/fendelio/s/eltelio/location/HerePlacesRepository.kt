/*
 * Implements PlacesRepository over a PlacesClient api, turning place search replies into app
 * models. Suggestion search sends the query, result cap and device language to autosuggest and
 * maps each hit to a Suggestion with its id and address label. Place lookup sends an id and the
 * language to lookup and maps the reply to a Place with latitude and longitude.
 */
package com.fendelio.s.eltelio.location

import com.fendelio.s.eltelio.location.model.GpsCoordinates
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.Suggestion
import geo.PlacesRepository
import placessearch.PlacesClient
import io.reactivex.Single
import java.util.Locale

class HerePlacesRepository(val service: PlacesClient) : PlacesRepository {

    /**
     * The list is also capped on this side with take, so seven returned hits with maxResults 5
     * yield five; an empty reply is dropped by filter first.
     */
    override fun searchSuggestions(query: String, maxResults: Int): Single<List<Suggestion>> {
        return service.api
            .autosuggest(
                params = mapOf(
                    "query" to query,
                    "maxResults" to maxResults.toString(),
                    "language" to (Locale.getDefault().language ?: "en"),
                ),
            )
            .map { response -> response.suggestions }
            .filter { it.isNotEmpty() }
            .map { suggestions ->
                suggestions
                    .take(maxResults)
                    .map { Suggestion(locationId = it.locationId, label = it.address.label) }
            }
            // No suggestions at all yields an empty list
            .toSingle(emptyList())
    }

    /**
     * Errors from lookup reach the subscriber unchanged.
     */
    override fun getPlace(placeId: String): Single<Place> {
        return service.api
            .lookup(
                params = mapOf(
                    "id" to placeId,
                    "language" to (Locale.getDefault().language ?: "en"),
                ),
            )
            .map { response ->
                Place(
                    label = response.address.label,
                    gpsCoordinates = GpsCoordinates(
                        latitude = response.position.lat,
                        longitude = response.position.lng,
                    ),
                )
            }
    }
}
