/*
 * Builds a Single that reads the logged-in user's terms record from the store.
 */
package com.fendelio.s.eltelio.terms.request

import com.fendelio.s.eltelio.terms.model.TermsModel
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.Single
import store.FetchTermsOnSubscribe
import store.FirestoreClient
import app.user.UserManager

class GetTermsRequest(private val firestore: FirestoreClient,
                      private val userManager: UserManager) {

    /**
     * The profile is checked when getTerms is called, not on subscribe, and a missing one gives an
     * already-failed Single.
     */
    fun getTerms(): Single<TermsModel> = userManager.getUserProfile()
        ?.let { SingleCreate<TermsModel>(FetchTermsOnSubscribe(firestore, it.userId)) }
        ?: Single.error(IllegalStateException("User is not logged"))
}
