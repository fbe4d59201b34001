/*
 * Supplies the device position as an RxJava Single of GpsCoordinates, backed by the fused location
 * provider's last known location. Every subscription runs spawnLocationTask, which fails at once
 * without fine location permission or else bridges the Play Services task listeners into the
 * emitter.
 */
package com.fendelio.s.eltelio.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.fendelio.s.eltelio.location.exception.LocationException
import com.fendelio.s.eltelio.location.model.GpsCoordinates
import com.google.android.gms.location.FusedLocationProviderClient
import geo.LocationRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LocationRepositoryImpl(
    private val context: Context,
    private val locationClient: FusedLocationProviderClient,
) : LocationRepository {

    override fun getCurrentLocation(): Single<GpsCoordinates> {
        return Single.create { spawnLocationTask(it) }
    }

    /** One location request into the given emitter, as the location Single runs it. */
    fun requestLocation(emitter: SingleEmitter<GpsCoordinates>) = spawnLocationTask(emitter)

    private fun spawnLocationTask(emitter: SingleEmitter<GpsCoordinates>) {
        // Nothing is requested once the subscriber has disposed.
        if (emitter.isDisposed) return

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            emitter.onError(LocationException.LocationNotAllowedException())
        } else {
            // lastLocation gives a cached fix, not a fresh reading; a null result, meaning no fix
            // is known, becomes LocationNotAvailableException, while task failures pass their own
            // exception through.
            locationClient.lastLocation
                .apply {
                    addOnSuccessListener {
                        if (it != null) {
                            emitter.onSuccess(GpsCoordinates(it.latitude, it.longitude))
                        } else {
                            emitter.onError(LocationException.LocationNotAvailableException())
                        }
                    }
                    addOnFailureListener { emitter.onError(it) }
                }
        }
    }
}
