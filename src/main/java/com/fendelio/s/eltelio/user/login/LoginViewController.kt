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
}
