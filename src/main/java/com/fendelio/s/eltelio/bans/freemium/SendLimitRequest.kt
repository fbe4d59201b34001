/*
 * Stamps the given record in place with the user's id and the current period value, then wraps
 * SendLimitTask in a Completable. With no logged-in profile it completes without sending.
 */
package com.fendelio.s.eltelio.bans.freemium

import app.core.DateProvider
import app.firebase.FirebaseDatabaseHolder
import app.user.UserManager
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import tasks.SendLimitTask
import io.reactivex.Completable

class SendLimitRequest(
    private val firestore: FirebaseDatabaseHolder,
    private val dateProvider: DateProvider,
    private val userManager: UserManager
) {

    fun sendLimit(limit: FreemiumLimit, limitType: LimitType): Completable {
        val userProfile = userManager.getUserProfile()
        return if (userProfile != null) {
            limit.userId = userProfile.userId
            val dateValue = when (limitType) {
                LimitType.DAY -> dateProvider.getDayValue()
                LimitType.WEEK -> dateProvider.getWeekValue()
                LimitType.MONTH -> dateProvider.getMonthValue()
            }
            // Uses the same DateProvider call that initLimit compares against for this type, so
            // the stamped record passes that check within the same period.
            limit.limitDateValue = dateValue.toLong()

            // the last argument selects the task variant
            Completable.create(SendLimitTask(firestore, limit, limitType, 4))
        } else {
            Completable.complete()
        }
    }
}
