/*
 * Receives the Facebook SDK's login result for LoginActivity and turns it into a LoginOutcome for
 * the view model; a successful login goes on to the e-mail lookup.
 */
package com.fendelio.s.eltelio.user.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.crashlytics.FirebaseCrashlytics

import logging.ErrorLogger
import signin.LoginOutcomeImpl

class FacebookLoginCallback(val activity: LoginActivity) : FacebookCallback<LoginResult> {
	override fun onSuccess(loginResult: LoginResult) {
		ErrorLogger.tree.debug(loginResult.toString())
		// A denied e-mail permission reports the same outcome as onError, yet the e-mail lookup
		// below still runs.
		if (loginResult.recentlyDeniedPermissions.contains("email")) activity.viewModel.handleLoginResult(
			LoginOutcomeImpl(1)
		)
		activity.fetchUserEmail(loginResult.accessToken)
	}

	override fun onCancel() {
		activity.viewModel.handleLoginResult(LoginOutcomeImpl(0))
	}

	override fun onError(exception: FacebookException) {
		ErrorLogger.tree.error(exception)
		FirebaseCrashlytics.getInstance().recordException(exception)
		activity.viewModel.handleLoginResult(LoginOutcomeImpl(1))
	}
}
