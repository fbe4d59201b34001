/*
 * Fetches the logged-in user's plus limit record for a PlusLimitType through LimitSyncTask, and
 * Single.create runs the task again for each subscriber. If no profile exists when getLimit is
 * called, the result fails with IllegalStateException, which initLimit only logs.
 */
package com.fendelio.s.eltelio.bans.freemium

import app.firebase.FirebaseDatabaseHolder
import app.firebase.LimitSyncTask
import app.user.UserManager
import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import io.reactivex.Single

class GetPlusLimitRequest(private val firestore: FirebaseDatabaseHolder, private val userManager: UserManager) {

    fun getLimit(limitType: PlusLimitType): Single<FreemiumPlusLimit> {
        val userProfile = userManager.getUserProfile()
        return if (userProfile != null) {
            // the last argument selects the task variant
            Single.create(LimitSyncTask(firestore, userProfile.userId, limitType, 0))
        } else {
            Single.error(IllegalStateException("User is not logged"))
        }
    }
}
