package api

import datasource.LocationsRequestDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The locations service the Application creates from its Retrofit instance; the location report
 * module uploads its stored reports to it.
 */
interface LocationsApi {

    @POST("locations")
    fun sendLocations(@Body body: LocationsRequestDto): Call<Void>
}
