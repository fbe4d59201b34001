package routes

import com.fendelio.s.eltelio.roads.model.RouteRequest
import com.fendelio.s.eltelio.roads.rest.RoutesResponseDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface RoutesApi {

    /**
     * The routes through the request's way points, each with the countries it crosses and the bans
     * on the way.
     */
    @POST("routes")
    fun getRoutes(@Body request: RouteRequest): Single<RoutesResponseDto>
}
