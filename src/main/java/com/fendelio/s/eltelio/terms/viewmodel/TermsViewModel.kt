/*
 * Sends the user's acceptance of the terms through the terms manager's service and exposes sending
 * and failure flags as LiveData. sendAcceptTerms keeps the Rx subscription in disposable, and
 * onCleared disposes it so no callback runs after the model is cleared.
 */
package com.fendelio.s.eltelio.terms.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.fendelio.s.eltelio.terms.manager.TermsManager
import com.fendelio.s.eltelio.user.login.FunctionAdapter as ConsumerAdapter

import io.reactivex.disposables.Disposable

class TermsViewModel(val termsManager: TermsManager) : ViewModel() {
	var disposable: Disposable? = null

	val termsSendingData = MutableLiveData<Boolean>()
	/**
	 * Read-only view of termsSendingData; termsSendingLive and termsAccepted return this same
	 * object.
	 */
	val termsSending: LiveData<Boolean> = termsSendingData

	val termsSendFailedData = MutableLiveData<Boolean>()
	val termsSendFailed: LiveData<Boolean> = termsSendFailedData

	val termsSendingLive: LiveData<Boolean> get() = termsSending
	val termsSendFailedLive: LiveData<Boolean> get() = termsSendFailed
	/** Posting true here means the terms were stored: the screen moves on to the main screen. */
	val termsAccepted: MutableLiveData<Boolean> get() = termsSendingData
	val loading = MutableLiveData<Boolean>()

	public override fun onCleared() {
		disposable?.dispose()
	}

	fun sendAcceptTerms() {
		// The error handler posts failure true and sending false; postValue works from any thread,
		// so no scheduler is set here.
		disposable =
			termsManager.termsService.sendTerms().doOnComplete(DispatchingCallback(termsManager, 6))
				.subscribe(DispatchingCallback(this, 7), ConsumerAdapter({ _: Throwable ->
					termsSendFailedData.postValue(true)
					termsSendingData.postValue(false)
				}, 29))
	}
}
