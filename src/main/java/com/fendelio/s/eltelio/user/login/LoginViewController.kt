package com.fendelio.s.eltelio.user.login

import signin.LoginOutcome

/**
 * Implemented by LoginActivity. The view model drives messages and navigation through it.
 */
interface LoginViewController {
	fun closeLogin()
	fun showMessage(stringRes: Int)
	fun showTermsError()
	fun startGoogleLogin()
	fun startFacebookLogin()
	fun navigateToMain()
	/** A provider's sign-in answered (Facebook's e-mail lookup). */
	fun onLoginOutcome(outcome: LoginOutcome)

	// The layout's buttons: Google sign-in, Facebook sign-in, try out as guest, the terms link.
	fun onLoginClicked() = startGoogleLogin()
	fun onFacebookLoginClicked() = startFacebookLogin()
	fun onTryOutClicked() = closeLogin()
	fun onTermsClicked() = showTermsError()
}
