package eu.alvizo.locations.requests

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import eu.alvizo.locations.Locations
import timber.log.Timber
import model.LocationReport
import util.isInLocalUnitTest
import java.util.Date

class LocationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        // Broadcasts without the location-result extra give null here and are ignored.
        val locationResult: LocationResult? = LocationResult.CREATOR.run {
            if (!intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")) {
                null
            } else {
                intent.getParcelableExtra<LocationResult>("com.google.android.gms.location.EXTRA_LOCATION_RESULT")
            }
        }
        val locations = locationResult?.locations
        if (!locations.isNullOrEmpty()) {
            Timber.tag("Locations").d("Found ${locations.size} new location. Request type $action.")
            // Coordinates outside -90..90 latitude or -180..180 longitude are dropped before
            // saving, so a fix with latitude 91.0 is never stored.
            val job = locations.filter {
                val validLatitude = it.latitude >= -90 && it.latitude <= 90
                val validLongitude = it.longitude >= -180 && it.longitude <= 180
                validLongitude && validLatitude
            }.map {
                LocationReport(it.latitude, it.longitude, Date(it.time))
            }.run {
                Locations.locationsRepository.saveLocations(this)
            }
            // goAsync keeps the broadcast pending after onReceive returns. finish() must run when
            // the save job completes, or the broadcast is never released.
            val asyncResult = goAsync()
            job.invokeOnCompletion {
                // The installed-package scan is skipped in local unit tests.
                if (!isInLocalUnitTest) {
                    // Location work is stopped while an app from the "eu.transparking" family is installed
                    val companionAppInstalled = context.packageManager.getInstalledApplications(0).any {
                        it.packageName.startsWith("eu.transparking")
                    }
                    if (companionAppInstalled) {
                        Timber.tag("Locations").i("Stop scheduled location and synchronization from ${javaClass.name}.")
                        Locations.setupBackgroundServices()
                    }
                }
                asyncResult.finish()
            }
        }
    }
}
