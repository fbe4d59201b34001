package geo

import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.Suggestion
import io.reactivex.Single

interface PlacesRepository {

    /**
     * At most maxResults places matching the query text.
     */
    fun searchSuggestions(query: String, maxResults: Int): Single<List<Suggestion>>

    /**
     * The place with its coordinates for a suggestion's locationId.
     */
    fun getPlace(placeId: String): Single<Place>
}
