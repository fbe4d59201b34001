/*
 * Runs one ban-database sync as WorkManager background work. Its two collaborators are injected
 * from the application's injector when the worker is built. doWork emits a started text, syncs,
 * then emits an ended text, and turns the outcome into success, retry or failure.
 */
package com.fendelio.s.eltelio.bans.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.bans.StringStateHolder
import app.bans.update.BansUpdater
import timber.log.Timber

class BansUpdateWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var bansUpdateManager: BansUpdater
    @Inject
    lateinit var bansUpdateNotifier: StringStateHolder

    init {
        val ctx = context.applicationContext
        (ctx as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun doWork(): Result {
        return try {
            Timber.tag("db_update").d("BansUpdateWorker: started")
            bansUpdateNotifier.text.emit("bans-update-started")
            val isUpdated = bansUpdateManager.syncUpdates()
            bansUpdateNotifier.text.emit("bans-update-ended")
            Timber.tag("db_update").d("BansUpdateWorker: end")
            // A sync that reports nothing updated asks WorkManager to retry. An exception anywhere
            // above fails the work for good and skips the ended text.
            if (isUpdated) Result.success() else Result.retry()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }

}
