package places

import com.fendelio.s.eltelio.location.rest.model.PlacesResponseDto
import com.fendelio.s.eltelio.location.rest.model.SuggestionsResponseDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PlacesApiService {

    /**
     * Places matching the query text (params query, maxResults, language).
     */
    @GET("autosuggest")
    fun autosuggest(@QueryMap params: Map<String, String>): Single<SuggestionsResponseDto>

    /**
     * One place by its id (params id, language).
     */
    @GET("lookup")
    fun lookup(@QueryMap params: Map<String, String>): Single<PlacesResponseDto>
}
