/*
 * Hosts the login screen: it binds a LoginViewModel to the layout, pages the login steps in a view
 * pager, and carries out the view model's requests through LoginViewController, such as starting
 * Google or Facebook sign-in. onCreate injects dependencies, holds the model in its busy step
 * while remote config is fetched, and registers FacebookLoginCallback. An unexpired Facebook token
 * found at startup goes straight to the e-mail lookup.
 */
package com.fendelio.s.eltelio.user.login

import com.fendelio.s.eltelio.BR
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil

import app.activityresult.IntentPassthroughContract
import app.databinding.LoginBinding5
import app.dispatch2.CallbackDispatcher
import app.functions.ViewUtils

import com.app.eltelio.common.activity.BaseActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.main.MainActivity
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import injection.AppInjector
import eu.alvizo.util.RxFunctions
import io.reactivex.android.schedulers.AndroidSchedulers
import signin.LoginOutcome

class LoginActivity : BaseActivity(), LoginViewController {
	lateinit var binding: LoginBinding5
	lateinit var googleSingInOptions: GoogleSignInOptions
	lateinit var facebookCallbackManager: CallbackManager
	var signInLauncher: ActivityResultLauncher<Intent>? = null
	lateinit var googleSignInClient: GoogleSignInClient
	lateinit var viewModel: LoginViewModel
	public override fun onCreate(savedInstanceState: Bundle?) {
		// Fills viewModel, googleSingInOptions and facebookCallbackManager; these lateinit fields
		// throw UninitializedPropertyAccessException if read before this.
		AppInjector.inject(this)
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
		binding.setViewModel(viewModel)
		binding.lifecycleOwner = this
		val fragmentManager = supportFragmentManager
		val pagerAdapter = LoginPagerAdapter(fragmentManager)
		binding.viewPager.setAdapter(pagerAdapter)
		googleSignInClient = GoogleSignInClient(this, googleSingInOptions)
		val model = viewModel
		// Step 0 becomes 1, the busy step; LoginConfigListener steps back once the fetch ends.
		model.advanceStep()
		model.firebaseRemoteConfigManager.fetchConfig(LoginConfigListener(model))
		LoginManager.getInstance()
			.registerCallback(facebookCallbackManager, FacebookLoginCallback(this))
		val accessToken = AccessToken.getCurrentAccessToken()
		if (accessToken != null && !accessToken.isExpired) {
			fetchUserEmail(accessToken)
		}
	}

	public override fun onStart() {
		super.onStart()
		// Registered on each start and unregistered in onStop, so the launcher is null before the
		// first onStart and startGoogleLogin then launches nothing.
		signInLauncher =
			registerForActivityResult(IntentPassthroughContract(), DispatchingCallback(this, 16))
		val model = viewModel
		model.userManager.loginAsGuest()
		// Defaults to true when the preference was never written; the binding is notified only
		// when the value changed.
		val forceLogin = model.premiumManager.premiumStorage.preferences.getBoolean("force_login", true)
		if (model.forceLogin != forceLogin) {
			model.forceLogin = forceLogin
			model.notifyPropertyChanged(BR.forceLogin)
		}
		// Free-state emissions are delivered on the main thread; the subscription goes into the
		// model's composite, which reset clears.
		model.disposables.add(
			model.premiumManager.freeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(
				DispatchingCallback(model, 6),
				RxFunctions.ON_ERROR_MISSING,
				RxFunctions.EMPTY_ACTION,
				RxFunctions.EMPTY_CONSUMER
			)
		)
	}

	public override fun onStop() {
		signInLauncher?.unregister()
		super.onStop()
	}

	fun fetchUserEmail(accessToken: AccessToken) {
		// Asks the Graph API for the current user with only the email field; the answer goes to a
		// CallbackDispatcher holding this token and activity.
		val request = GraphRequest.newMeRequest(accessToken, CallbackDispatcher(accessToken, this, 9))
		val parameters = Bundle()
		parameters.putString("fields", "email")
		request.setParameters(parameters)
		request.executeAsync()
	}

	public override fun onDestroy() {
		LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
		super.onDestroy()
	}

	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Facebook's login dialog returns here; the CallbackManager routes the result to
		// FacebookLoginCallback.
		facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	// Steps back to the first page instead of leaving the screen.
	override val consumesBackPress: Boolean get() {
		// Example: on item 2, back runs reset, which returns the model to step 0, and the press
		// counts as consumed; on item 0 this returns false.
		if (binding.viewPager.getCurrentItem() != defaultTabIndex) {
			viewModel.reset()
			return true
		}
		return false
	}

	override fun showMessage(stringRes: Int) {
		Toast.makeText(applicationContext, stringRes, Toast.LENGTH_SHORT).show()
	}

	override fun showTermsError() {
		val termsMessage = this.getString(R.string.terms)
		ViewUtils.openUrl(this, termsMessage, R.string.show_terms_error)
	}

	override fun startGoogleLogin() {
		val signInIntent = googleSignInClient.signInIntent
		signInLauncher?.launch(signInIntent, null)
	}

	override fun startFacebookLogin() {
		val loginManager = LoginManager.getInstance()
		val currentAccessToken = AccessToken.getCurrentAccessToken()
		// A valid token is logged out first, so the login below starts with no current token.
		if (currentAccessToken != null && !currentAccessToken.isExpired) {
			loginManager.logOut()
			AccessToken.setCurrentAccessToken(null)
		}
		loginManager.logInWithReadPermissions(this, listOf("email"))
	}

	override fun navigateToMain() {
		val mainIntent = Intent(this, MainActivity::class.java)
		// NEW_TASK with CLEAR_TASK removes this activity and everything under it from the task, so
		// back does not return to login.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		startActivity(mainIntent)
	}

	override fun onLoginOutcome(outcome: LoginOutcome) = viewModel.handleLoginResult(outcome)

	override fun closeLogin() {
		requireUpdateIfNeeded()
	}

	companion object {
		const val defaultTabIndex: Int = 0

		@JvmStatic
		fun start(context: Context) {
			val intent = Intent(context, LoginActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			context.startActivity(intent)
		}
	}
}
