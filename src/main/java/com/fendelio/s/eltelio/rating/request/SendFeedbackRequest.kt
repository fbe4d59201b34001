package com.fendelio.s.eltelio.rating.request

import com.fendelio.s.eltelio.rating.model.FeedbackModel
import app.database.DatabaseHolder
import io.reactivex.Completable
import app.user.UserManager
import app.core.DateProvider
import app.core.DateTimeUtils
import java.util.Date

class SendFeedbackRequest(
        private val firestore: DatabaseHolder,
        private val dateProvider: DateProvider,
        private val userManager: UserManager) {

    /**
     * The timestamp is taken when this is called, not when the Completable is subscribed. With no
     * user profile, nothing is saved and Completable.complete() is returned.
     */
    fun sendFeedback(feedback: String): Completable = userManager.getUserProfile()?.let { user ->
        firestore.saveCompletable(FeedbackModel(
                user.userId,
                feedback,
                DateTimeUtils.formatDate(DateTimeUtils.toDateTime(Date())))
        )
    } ?: Completable.complete()
}
