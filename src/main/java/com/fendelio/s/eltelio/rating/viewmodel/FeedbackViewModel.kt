/*
 * Sends the user's feedback text through the injected request and logs any error with Timber; the
 * subscription is kept so that onCleared can dispose it when the view model is cleared.
 */
package com.fendelio.s.eltelio.rating.viewmodel

import androidx.lifecycle.ViewModel

import com.fendelio.s.eltelio.rating.request.SendFeedbackRequest

import io.reactivex.disposables.Disposable

import timber.log.Timber

class FeedbackViewModel(val feedbackRequest: SendFeedbackRequest) : ViewModel() {
    var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.let(Disposable::dispose)
    }

    fun sendFeedbackRequest(text: String) {
        // Each call replaces the stored disposable, so onCleared disposes only the most recent
        // subscription.
        disposable = feedbackRequest.sendFeedback(text)
            .doOnError { Timber.e(it) }
            .subscribe({}, { Timber.e(it) })
    }
}
