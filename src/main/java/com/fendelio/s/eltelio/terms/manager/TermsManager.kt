/*
 * Fetches the user's terms record once, on construction, and publishes whether they were accepted
 * through a replay subject, so late subscribers still get the result. A failed fetch is logged and
 * published as false. The send request is only held and exposed for callers.
 */
package com.fendelio.s.eltelio.terms.manager

import com.fendelio.s.eltelio.terms.model.TermsModel
import com.fendelio.s.eltelio.terms.request.GetTermsRequest
import com.fendelio.s.eltelio.terms.request.SendTermsRequest
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import io.reactivex.disposables.Disposable
import logging.ErrorLogger
import extensions.applySchedulers

class TermsManager(val termsRequest: GetTermsRequest,
                   val sendTermsRequest: SendTermsRequest) {
    /**
     * Size 1 keeps only the newest value, and nothing is replayed until the fetch finishes.
     */
    val termsSubject: ReplaySubject<Boolean> = ReplaySubject.createWithSize(1)
    var subscription: Disposable? = null

    val termsService: SendTermsRequest get() = sendTermsRequest
    val termsAccepted: ReplaySubject<Boolean> get() = termsSubject
    val termsUpdates: Observable<Boolean> get() = termsSubject

    init {
        // Terms count as accepted once an accept timestamp was stored
        subscription = termsRequest.getTerms()
                .applySchedulers()
                .subscribe({ it: TermsModel -> termsSubject.onNext(it.acceptTimestamp != 0L) },
                   { it: Throwable ->
                       ErrorLogger.log(it)
                       termsSubject.onNext(false) })
    }

    /**
     * Disposes a fetch still running, but only when the collector finalizes this instance.
     */
    protected fun finalize() {
        subscription?.dispose()
    }
}
