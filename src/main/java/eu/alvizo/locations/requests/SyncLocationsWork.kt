package eu.alvizo.locations.requests

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.alvizo.locations.Locations
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException

/**
 * Uploads the oldest stored location reports, one batch a run, and deletes them once the server
 * took them; a refused or failed upload keeps them and is retried.
 */
internal class SyncLocationsWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = runBlocking {
        val repository = Locations.locationsRepository
        val locations = repository.get(Locations.SYNC_BATCH_SIZE)
        if (locations.isEmpty()) {
            return@runBlocking Result.success()
        }
        try {
            if (Locations.requestDataProvider.sendLocations(locations)) {
                repository.delete(locations).join()
                Timber.tag("Locations").d("Sent ${locations.size} locations")
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: IOException) {
            Timber.tag("Locations").e(e, "Failed to send locations")
            Result.retry()
        }
    }
}
