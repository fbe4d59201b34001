/*
 * Records a freemium plus limit for the signed-in user in Firebase. sendLimit changes the given
 * limit in place: it sets the user id and a period start date picked by the limit type. It then
 * hands the write to PlusLimitOnSubscribe, which runs only when the returned Completable is
 * subscribed.
 */
package com.fendelio.s.eltelio.bans.freemium

import callbacks.PlusLimitOnSubscribe
import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import app.core.DateProvider
import app.firebase.FirebaseDatabaseHolder
import io.reactivex.Completable
import app.user.UserManager

class SendPlusLimitRequest(
        private val firestore: FirebaseDatabaseHolder,
        private val dateProvider: DateProvider,
        private val userManager: UserManager
) {

    fun sendLimit(limit: FreemiumPlusLimit, limitType: PlusLimitType): Completable {
        val user = userManager.getUserProfile()
        // With no profile, nothing is sent, the limit is left untouched, and the caller sees an
        // immediate success.
        if (user == null) {
            return Completable.complete()
        }
        limit.userId = user.userId

        // These changes happen right away, before any subscription, so the caller's object keeps
        // them even if the Completable is never subscribed.
        when (limitType) {
            PlusLimitType.PLUS_DAY -> limit.limitDateValue = dateProvider.dayStart()
            PlusLimitType.PLUS_WEEK -> limit.limitDateValue = dateProvider.weekStart()
            PlusLimitType.PLUS_MONTH -> limit.limitDateValue = dateProvider.monthStart()
        }

        return Completable.create(PlusLimitOnSubscribe(firestore, limit, limitType, 3))
    }

}
