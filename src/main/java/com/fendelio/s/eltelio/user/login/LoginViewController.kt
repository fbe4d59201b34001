package com.fendelio.s.eltelio.user.login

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

	// The layout's buttons: Google sign-in, Facebook sign-in, try out as guest, the terms link.
	fun onLoginClicked() = startGoogleLogin()
	fun onFacebookLoginClicked() = startFacebookLogin()
	fun onTryOutClicked() = closeLogin()
	fun onTermsClicked() = showTermsError()
}
