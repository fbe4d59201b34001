package geo

import com.fendelio.s.eltelio.location.model.GpsCoordinates
import io.reactivex.Single

interface LocationRepository {

    /**
     * The device's current position; fails with a LocationException when it is not allowed or not known.
     */
    fun getCurrentLocation(): Single<GpsCoordinates>
}
