/*
 * Builds a Completable that writes a terms-acceptance record for the current user, stamped with
 * the time in milliseconds and a formatted date.
 */
package com.fendelio.s.eltelio.terms.request

import com.fendelio.s.eltelio.terms.model.TermsModel
import app.dispatch2.CallbackDispatcher
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableCreate
import java.util.Date
import store.FirestoreClient
import app.core.DateProvider
import app.core.DateTimeUtils
import app.user.UserManager

class SendTermsRequest(private val firestore: FirestoreClient,
                       private val dateProvider: DateProvider,
                       private val userManager: UserManager) {

    fun sendTerms(): Completable = userManager.getUserProfile()
        ?.let {
            // One Date, taken when sendTerms is called, feeds both stamps so they match.
            val date = Date()
            val termsModel = TermsModel(it.userId, date.time, DateTimeUtils.formatDate(DateTimeUtils.toDateTime(date)))
            CompletableCreate(CallbackDispatcher(firestore, termsModel, 8))
        } ?: Completable.complete()
}
