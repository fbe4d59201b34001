/*
 * Fetches the logged-in user's limit record for the given period type through LimitSyncTask. The
 * profile is looked up when getLimit is called, not on subscription. With no profile the Single
 * fails with IllegalStateException, which FreemiumLimitManager only logs.
 */
package com.fendelio.s.eltelio.bans.freemium

import app.firebase.FirebaseDatabaseHolder
import app.firebase.LimitSyncTask
import app.user.UserManager
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import io.reactivex.Single

class GetLimitRequest(private val firestore: FirebaseDatabaseHolder, private val userManager: UserManager) {

    fun getLimit(limitType: LimitType): Single<FreemiumLimit> {
        val userProfile = userManager.getUserProfile()
        return if (userProfile != null) {
            // the last argument selects the task variant
            Single.create(LimitSyncTask(firestore, userProfile.userId, limitType, 1))
        } else {
            Single.error(IllegalStateException("User is not logged"))
        }
    }
}
