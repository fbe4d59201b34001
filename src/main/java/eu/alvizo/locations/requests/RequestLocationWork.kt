package eu.alvizo.locations.requests

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import eu.alvizo.locations.Locations
import timber.log.Timber
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

internal class RequestLocationWork(val context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * runBlocking holds the worker thread until cleanup and the request are done. The work always
     * reports success, even after a SecurityException.
     */
    override fun doWork(): Result = runBlocking {
        try {
            Timber.tag("Locations").d("Request scheduled location")
            // Old locations are cleaned up before a new fix is requested.
            val job = Locations.locationsRepository.cleanupOldLocations(30)
            job.join()
            val mFusedLocationProviderClient = FusedLocationProviderClient(applicationContext)
            val intent = Intent(applicationContext, LocationBroadcastReceiver::class.java)
            intent.action = "request_location_work"
            mFusedLocationProviderClient.requestLocationUpdates(
                    createLocationRequest(this@RequestLocationWork),
                    PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
        } catch (e: SecurityException) {
            // A SecurityException from the request is logged. Updates registered under the passive
            // action are removed, and the unique work name is passed to the work manager.
            Timber.tag("Locations").e(e, "Failed to request scheduled location")
            val context = context
            val application = Locations.application
            val locationClient = FusedLocationProviderClient(application)
            val intent = Intent(application, LocationBroadcastReceiver::class.java)
            intent.action = "passive_gps_request"
            val pendingIntent = PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            locationClient.removeLocationUpdates(pendingIntent)
            val workManager = WorkManagerImpl.getInstance(context)
            workManager.cancelUniqueWork("UNIQUE_LOCATION_WORK-61633e92-50f9-11ec-bf63-0242ac130002")
        }
        Result.success()
    }

    companion object {

        private fun createLocationRequest(work: RequestLocationWork): LocationRequest {
            val intervalMinutes =
                if (Locations.shortIntervals) 1L
                else 4L

            val intervalMillis =
                TimeUnit.MINUTES.toMillis(intervalMinutes)

            // Each run asks for a single fix and expires after one interval. With 4 minutes that
            // is 240000 ms, and batched results wait at most 120000 ms. Short intervals give 60000
            // and 30000 ms.
            return LocationRequest.create()
                    .setInterval(5000L)
                    .setFastestInterval(1000L)
                    .setPriority(100)
                    .setExpirationDuration(intervalMillis)
                    .setMaxWaitTime(intervalMillis / 2)
                    .setNumUpdates(1)
        }

    }
}
