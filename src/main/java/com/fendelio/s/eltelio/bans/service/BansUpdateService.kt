/*
 * Runs one background bans update each time the service is created and reports the outcome.
 * onCreate injects the two fields, logs and emits a start marker, then runs a Boolean callable on
 * the schedulers set by applySchedulers. A DispatchingCallback runs in doFinally after any
 * outcome. The subscription is kept in updateDisposable so that onDestroy can cancel it.
 */
package com.fendelio.s.eltelio.bans.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import injection.AppInjector
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.ErrorLogger
import suggestion.SuggestionAdapter
import app.bans.update.BansUpdater
import app.bans.StringStateHolder
import extensions.applySchedulers

class BansUpdateService : Service() {

    private var updateDisposable: Disposable? = null

    @Inject
    internal lateinit var bansDataStore: BansUpdater
    @Inject
    internal lateinit var bansUpdateNotifier: StringStateHolder

    override fun onCreate() {
        AppInjector.inject(this)
        super.onCreate()
        ErrorLogger.channel("db_update").log("BansUpdateService: started")
        bansUpdateNotifier.text.emit("bans-update-started")
        val bansCallback = DispatchingCallback(this, 0)
        updateDisposable = Observable.fromCallable(SuggestionAdapter(this, 1))
            .applySchedulers()
            .doFinally(bansCallback)
            .subscribe(
                {
                    // A false result means the callable finished but reported failure, so it gets
                    // the same toast as an error but no Crashlytics record.
                    if (!it) {
                        Toast.makeText(this, R.string.ban_update_error, Toast.LENGTH_SHORT).show()
                    }
                    ErrorLogger.channel("db_update").log("BansUpdateService: ended, success: $it")
                },
                {
                    // Error path for an exception thrown by the callable or the scheduling chain.
                    Toast.makeText(this, R.string.ban_update_error, Toast.LENGTH_SHORT).show()
                    ErrorLogger.channel("db_update").log("BansUpdateService: failed")
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
    }

    override fun onDestroy() {
        // Disposing stops delivery if the service dies before the update ends, and doFinally still
        // runs its callback on disposal.
        updateDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Returning null makes the service start-only, with no binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {

        const val defaultCode = 0
    }
}
