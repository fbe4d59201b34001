/*
 * Ends the busy step that LoginActivity.onCreate enters before the remote config fetch, whatever
 * the fetch's result; a skipped fetch also closes login.
 */
package com.fendelio.s.eltelio.user.login

import logging.ErrorLogger
import remoteconfig.RemoteConfigFetcher

class LoginConfigListener(val model: LoginViewModel) : RemoteConfigFetcher.FetchCallback {
	override fun onSuccess() {
		model.revertStep()
	}

	override fun onSkipped() {
		model.revertStep()
		model.viewController.closeLogin()
	}

	override fun onError(exception: Exception) {
		ErrorLogger.error(exception)
		model.revertStep()
	}
}
