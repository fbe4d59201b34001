package eu.alvizo.locations

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.alvizo.locations.repository.LocationsDatabase
import eu.alvizo.locations.repository.RoomLocationsRepository
import eu.alvizo.locations.requests.LocationBroadcastReceiver
import eu.alvizo.locations.requests.RequestLocationWork
import eu.alvizo.locations.requests.SyncLocationsWork
import locations.LocationsRequestDataProvider
import storage.LocationsRepository
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The location report module: it stores position fixes taken in the background (scheduled
 * RequestLocationWork and passive updates, both delivered to LocationBroadcastReceiver) and
 * uploads them through the app's LocationsRequestDataProvider (SyncLocationsWork). While an app
 * of the "eu.transparking" family is installed, the scheduled work and the updates are stopped.
 */
object Locations {

    const val LOCATION_WORK = "UNIQUE_LOCATION_WORK-61633e92-50f9-11ec-bf63-0242ac130002"
    const val SYNC_WORK = "UNIQUE_LOCATION_SYNC_WORK"
    const val SYNC_NOW_WORK = "UNIQUE_LOCATION_SYNC_NOW_WORK"

    /** How many reports one upload sends; reaching it starts an upload at once. */
    const val SYNC_BATCH_SIZE = 100

    lateinit var application: Application
        private set
    lateinit var locationsRepository: LocationsRepository
        private set
    lateinit var requestDataProvider: LocationsRequestDataProvider
        private set
    lateinit var remoteConfig: FirebaseRemoteConfig
        private set

    /** One-minute location requests instead of four-minute ones. */
    var shortIntervals: Boolean = false
        private set

    fun initialize(
        application: Application,
        requestDataProvider: LocationsRequestDataProvider,
        remoteConfig: FirebaseRemoteConfig,
        shortIntervals: Boolean
    ) {
        this.application = application
        this.requestDataProvider = requestDataProvider
        this.remoteConfig = remoteConfig
        this.shortIntervals = shortIntervals
        val database = Room.databaseBuilder(application, LocationsDatabase::class.java, "locations.db").build()
        locationsRepository = RoomLocationsRepository(database.getLocationsDao()).also {
            it.onCountChanged = { _, newCount ->
                if (newCount >= SYNC_BATCH_SIZE) {
                    WorkManager.getInstance(application).enqueueUniqueWork(SYNC_NOW_WORK, ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequest.Builder(SyncLocationsWork::class.java).setConstraints(networkConstraints()).build())
                }
            }
        }
        setupBackgroundServices()
    }

    /**
     * Schedules the location work, the upload and the passive updates, or stops them all while a
     * companion app is installed.
     */
    fun setupBackgroundServices() {
        val workManager = WorkManager.getInstance(application)
        if (isCompanionAppInstalled(application)) {
            Timber.tag("Locations").i("Companion app installed, location work stopped.")
            FusedLocationProviderClient(application).removeLocationUpdates(passiveIntent(application))
            workManager.cancelUniqueWork(LOCATION_WORK)
            workManager.cancelUniqueWork(SYNC_WORK)
            workManager.cancelUniqueWork(SYNC_NOW_WORK)
        } else {
            workManager.enqueueUniquePeriodicWork(LOCATION_WORK, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(RequestLocationWork::class.java, 15, TimeUnit.MINUTES).build())
            workManager.enqueueUniquePeriodicWork(SYNC_WORK, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(SyncLocationsWork::class.java, 1, TimeUnit.HOURS)
                    .setConstraints(networkConstraints()).build())
            try {
                // Fixes other apps ask for are passed on at no cost of their own.
                FusedLocationProviderClient(application).requestLocationUpdates(
                    LocationRequest.create()
                        .setPriority(105)
                        .setInterval(TimeUnit.MINUTES.toMillis(if (shortIntervals) 1L else 4L))
                        .setFastestInterval(TimeUnit.MINUTES.toMillis(1L)),
                    passiveIntent(application)
                )
            } catch (e: SecurityException) {
                Timber.tag("Locations").e(e, "Failed to request passive locations")
            }
        }
    }

    private fun networkConstraints() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    private fun isCompanionAppInstalled(context: Context) =
        context.packageManager.getInstalledApplications(0).any { it.packageName.startsWith("eu.transparking") }

    private fun passiveIntent(context: Context): PendingIntent {
        val intent = Intent(context, LocationBroadcastReceiver::class.java)
        intent.action = "passive_gps_request"
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
}
