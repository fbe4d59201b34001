package service

import com.fendelio.s.eltelio.premium.rest.model.ActivateLicenceDto
import com.fendelio.s.eltelio.premium.rest.model.LicencesDto
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SubscriptionsService {

    /**
     * The licences the request's query parameters are entitled to.
     */
    @GET("licences")
    fun getLicences(@QueryMap request: Map<String, String>): Observable<Response<List<LicencesDto>>>

    /**
     * Activates the licence code for the device in the body; answers the licences it then holds.
     */
    @POST("licences/{code}/activation")
    fun activateLicence(@Path("code") code: String, @Body body: ActivateLicenceDto): Observable<Response<List<LicencesDto>>>
}
