/*
 * Refreshes the stored subscription status from the licence service. updateSubscriptionsStatus
 * fetches licences on the schedulers that ViewUtils applies and takes the one with the latest
 * expiryDate. It writes the active flag and that expiry into storage, then calls notifyStates on
 * the premium state. An empty or missing body writes nothing, and errors are only logged. finalize
 * disposes a request still in flight, so no result is written after it.
 */
package com.fendelio.s.eltelio.common

import android.content.Context
import app.functions.ViewUtils
import timber.log.Timber
import io.reactivex.disposables.Disposable
import app.premium.PremiumState
import service.SubscriptionsService
import subscriptions.LicenceRequests
import subscriptions.SubscriptionsStorage

class SubscriptionsManager(
    val context: Context,
    private val premiumManager: PremiumState,
    val subscriptionsStorage: SubscriptionsStorage,
    val subscriptionsService: SubscriptionsService,
) {
    private var subscriptionJob: Disposable? = null

    fun updateSubscriptionsStatus() {
        // Any earlier job is disposed before the field is replaced, so it only ever holds the
        // latest request.
        subscriptionJob?.dispose()
        subscriptionJob = ViewUtils.applySchedulers(subscriptionsService.getLicences(LicenceRequests.create(context)))
                .subscribe({ licences ->
                    licences.body()?.maxByOrNull { it.expiryDate }?.let {
                        subscriptionsStorage.preferences.edit()
                                .putBoolean("is_Platinum_active", true)
                                .putLong("expired_plus_active", it.expiryDate)
                                .apply()

                        // Update premium manager
                        premiumManager.notifyStates()
                    }
                }) { Timber.e(it) }
    }

    fun finalize() {
        subscriptionJob?.dispose()
    }
}
