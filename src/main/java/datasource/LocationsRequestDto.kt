package datasource

import com.squareup.moshi.Json
import java.util.Date

data class LocationsRequestDto(
    @field:Json(name = "application")
    val application: String,
    @field:Json(name = "userId")
    val userId: Long?,
    @field:Json(name = "locations")
    val locations: List<LocationDto>
)

data class LocationDto(
    @field:Json(name = "latitude")
    val latitude: Double,
    @field:Json(name = "longitude")
    val longitude: Double,
    @field:Json(name = "speed")
    val speed: Float?,
    @field:Json(name = "timestamp")
    val timestamp: Date
)
