/*
 * Holds the login form state for data binding and takes sign-in from a provider's token to a saved
 * session. handleLoginResult stores a TokenCredentialsDto and calls sendLoginRequest, which adds
 * the form's username, e-mail and terms flag and requests a token. Success saves the session and
 * opens the main screen, while server errors set loginStep to the step that can fix them. An odd
 * loginStep marks a running request, and advanceStep and revertStep move between an even step and
 * its busy step.
 */
package com.fendelio.s.eltelio.user.login

import com.fendelio.s.eltelio.BR
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.login.ErrorCodes
import app.login.UserTokenApi
import app.premium.PremiumState
import app.user.UserManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.common.rest.model.TokenCredentialsDto
import com.fendelio.s.eltelio.terms.manager.TermsManager
import com.fendelio.s.eltelio.user.login.rest.model.UserTokenDto
import com.fendelio.s.eltelio.user.model.UserProfile
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.squareup.moshi.Moshi
import io.reactivex.disposables.CompositeDisposable
import app.functions.ViewUtils
import json.MoshiAdapterFactory
import common.ResourceProvider as BanCalendarBaseBinding
import signin.GoogleSignInEvent
import signin.LoginOutcome
import remoteconfig.RemoteConfigFetcher
import retrofit2.HttpException
import eu.alvizo.util.RxFunctions
import types.TypeUtils
import java.io.IOException

class LoginViewModel(
	@JvmField var viewController: LoginViewController,
	var loginService: UserTokenApi,
	@JvmField var userManager: UserManager,
	var premiumManager: PremiumState,
	var loginValidator: LoginValidator,
	var resourceProvider: BanCalendarBaseBinding,
	var firebaseRemoteConfigManager: RemoteConfigFetcher,
	val termsManager: TermsManager
) : BaseObservable() {
	val disposables = CompositeDisposable()

	@get:Bindable var lUser: String = ""
		set(value) {
			if (field != value) {
				field = value
				notifyPropertyChanged(BR.username)
			}
		}

	@get:Bindable var email: String = ""
		set(value) {
			if (field != value) {
				field = value
				notifyPropertyChanged(BR.email)
			}
		}

	/**
	 * Provider-reported e-mail; suggestUsername fills empty form fields from it.
	 */
	var pendingEmail: String? = null

	@get:Bindable var usernameError: String? = null
		set(value) {
			if (field != value) {
				field = value
				notifyPropertyChanged(BR.usernameError)
			}
		}
	@get:Bindable var emailError: String? = null
		set(value) {
			if (field != value) {
				field = value
				notifyPropertyChanged(BR.emailError)
			}
		}
	/**
	 * Set from a successful provider result and reused by every resend; while it is null,
	 * sendLoginRequest does nothing.
	 */
	var tokenCredentials: TokenCredentialsDto? = null
	@get:Bindable var loginStep: Int = 0
		set(value) {
			if (field != value) {
				field = value
				notifyPropertyChanged(BR.visiblePage)
			}
		}
	/**
	 * The setter does not notify; acceptTermsOfService and reset notify under the termsChecked id
	 * when they flip it.
	 */
	@get:Bindable var termsAccepted: Boolean = false
	@get:Bindable var forceLogin: Boolean = false

	/** Set while the free/premium state loads; the binding shows progress (id 40). */
	@JvmField var loading: Boolean = false

	/** The user-name field of the form, as the layout names it. */
	var username: String
		get() = lUser
		set(value) { lUser = value }

	fun onGoogleSignInResult(event: GoogleSignInEvent) = handleLoginResult(event)

	fun onGoogleSignInCanceled() = revertStep()

	/** The terms were stored: the login request goes out with them accepted. */
	fun finishLogin() = sendLoginRequest()

	// Fills empty fields from the pending e-mail; the username is its sanitized local part.
	fun suggestUsername() {
		if (email.length == 0) email = pendingEmail ?: ""
		if (lUser.length == 0) {
			var suggestion = ""
			val emailVal = pendingEmail
			if (emailVal != null && emailVal != "" && emailVal.contains("@")) {
				val atIndex = emailVal.indexOf("@")
				val namePart = emailVal.substring(0, atIndex)
				val sanitized = namePart.replace("[^a-zA-Z0-9_-]".toRegex(), "")
				// Capped at 30 characters, the upper bound of usernameRegex; the length check
				// below is its lower bound of 3.
				val trimmed = sanitized.substring(0, Math.min(sanitized.length, 30))
				if (trimmed.length >= 3) suggestion = trimmed
			}
			lUser = suggestion
		}
	}

	// Odd steps mark a request in progress.
	fun advanceStep() {
		val currentStep = loginStep
		// Example: 4 becomes 5; an odd step such as 5 stays, so a second call does not skip a
		// step.
		if (currentStep % 2 == 0) loginStep = currentStep + 1
	}

	fun showError(messageResId: Int) {
		revertStep()
		viewController.showMessage(messageResId)
	}

	fun revertStep() {
		val currentStep = loginStep
		// Example: 5 becomes 4; an even step is left as it is, so calling this while no request
		// runs has no effect.
		if (currentStep % 2 != 0) loginStep = currentStep - 1
	}

	fun acceptTermsOfService() {
		if (!termsAccepted) {
			termsAccepted = true
			notifyPropertyChanged(BR.termsChecked)
		}
		// If storing the terms fails, the login request is still sent, with termsAccepted already
		// true.
		disposables.add(termsManager.termsService.sendTerms().doOnComplete(DispatchingCallback(termsManager, 6))
			.subscribe(DispatchingCallback(this, 8),
				FunctionAdapter({ _: Throwable -> sendLoginRequest() }, 0)))
	}

	fun reset() {
		disposables.clear()
		email = ""
		lUser = ""
		emailError = null
		usernameError = null
		tokenCredentials = null
		if (termsAccepted) {
			termsAccepted = false
			notifyPropertyChanged(BR.termsChecked)
		}
		pendingEmail = null
		// Back to the first step with no credentials, so sendLoginRequest does nothing until a
		// provider answers again.
		loginStep = 0
	}

	fun handleLoginResult(loginOutcome: LoginOutcome) {
		if (loginOutcome.isSuccess) {
			pendingEmail = loginOutcome.email
			tokenCredentials =
				TokenCredentialsDto(loginOutcome.grantType, null, loginOutcome.token, null, null, null, false)
			sendLoginRequest()
		} else if (loginOutcome.isCancelled) revertStep()
		else {
			Analytics.track(AnalyticsEvent("login_error_type_" + loginOutcome.grantType, LinkedHashMap(), null))
			val grantType = loginOutcome.grantType
			// Any grant type other than google or facebook throws AssertionError.
			if ("google" == grantType) showError(R.string.google_sign_in_error) else if ("facebook" == grantType) showError(
				R.string.facebook_sign_in_error
			) else throw AssertionError()
		}
	}

	fun sendLoginRequest() {
		val tokenCredentials = tokenCredentials
		if (tokenCredentials != null) {
			advanceStep()
			// The form's current values are copied in on every send, so a resend carries the
			// user's edits.
			tokenCredentials.termsAccepted = termsAccepted
			tokenCredentials.username = lUser
			tokenCredentials.email = email
			disposables.add(ViewUtils.applySchedulers(loginService.requestToken(tokenCredentials.asMap()))
				.subscribe(FunctionAdapter({ tokenResponse: UserTokenDto ->
					userManager.saveSession(
						tokenResponse.token,
						UserProfile(tokenResponse.userId, tokenResponse.username)
					)
					viewController.navigateToMain()
				}, 1), FunctionAdapter({ throwable: Throwable ->
					emailError = null
					usernameError = null
					if (throwable is HttpException) {
						val httpCode = throwable.code()
						// A missing body reads as empty; a body Moshi rejects with an IOException
						// leaves no parsed map, so errorCode below is empty.
						val stringBody = throwable.response()?.errorBody()?.string() ?: ""
						var parsedError: Map<String, String>?
						try {
							val moshi = Moshi.Builder()
							moshi.add(MoshiAdapterFactory())
							parsedError = moshi.build().adapter<Map<String, String>>(
								TypeUtils.newParameterizedType(Map::class.java, String::class.java, String::class.java)
							).fromJson(stringBody)
						} catch (e: IOException) {
							parsedError = null
						}
						if (parsedError == null) parsedError = emptyMap<String, String>()
						val errorCode = parsedError["error"] ?: ""
						// Maps the server's error to the step the user is sent back to.
						var userFlow = -1
						// Example: a 503 sets 6, which no branch below names, so other_login_error
						// shows; a 401, or a 400 whose code ErrorCodes lacks, keeps -1 with the
						// same result.
						if (httpCode >= 500) userFlow = 6
						else if (httpCode == 400 || httpCode == 409) {
							val code: Int? = ErrorCodes.codes[errorCode]
							if (code != null) userFlow = code
						}
						when (userFlow) {
							1 -> {
								usernameError = resourceProvider.getString(R.string.username_conflict_error)
								// Sets step 4 directly, leaving the busy step; suggestUsername
								// then refills only empty fields.
								loginStep = 4
								suggestUsername()
							}
							2 -> {
								emailError = resourceProvider.getString(R.string.email_conflict_error)
								loginStep = 4
								suggestUsername()
							}
							3 -> loginStep = 2
							4 -> {
								emailError = resourceProvider.getString(R.string.invalid_email_error)
								loginStep = 4
								suggestUsername()
							}
							7 -> {
								loginStep = 4
								suggestUsername()
							}
							else -> showError(R.string.other_login_error)
						}
					} else if (throwable is IOException) {
						// A network failure that arrives as an IOException shows the connection
						// error, and showError steps back from the busy step.
						showError(R.string.connection_error)
					} else {
						showError(R.string.service_unavailable)
					}
				}, 2), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER)
			)
		}
	}
}
