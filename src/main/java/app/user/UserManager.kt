package app.user

import app.analytics.Analytics
import auth.AuthRepository
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.fendelio.s.eltelio.user.model.UserProfile
import com.fendelio.s.eltelio.user.model.toUserProfile
import com.google.android.gms.auth.api.accounttransfer.a_2
import eu.alvizo.authorization.user.model.BasicUserProfile
import io.reactivex.subjects.ReplaySubject

class UserManager(
	val userStorage: UserStorage
) : AuthRepository {
	private val consentSubject = ReplaySubject.createWithSize<Boolean>(1)
	val loginSubject = ReplaySubject.createWithSize<Boolean>(1)

	val settings: UserStorage get() = userStorage
	val storage: UserStorage get() = userStorage

	/** The user file as the remote-config handlers write it. */
	@JvmField val preferences: UserStorage = userStorage

	/**
	 * Publishes the "unlock_screenshot" flag when the remote config changes it; the same subject as
	 * loginSubject, which every screen follows to set or clear its screenshot block.
	 */
	@JvmField val unlockScreenshotState: ReplaySubject<Boolean> = loginSubject

	/** The remote config's product for the user contact upsell, kept in the user file. */
	fun setProductId(productId: String) = a_2.u(userStorage.prefs, "product_user_contact_upsell", productId)

	val isConsentAccepted: Boolean get() {
		return userStorage.prefs.getBoolean("consent_accept", false)
	}

	fun setConsent(value: Boolean) {
		a_2.v(userStorage.prefs, "consent_accept", value)
		consentSubject.onNext(value)
	}
	
	val isForcePremiumPlatinum: Boolean
	get() = userStorage.prefs.getBoolean("force_premium_platinum", false)
	
	val isForcePremiumPlus: Boolean
	get() = userStorage.prefs.getBoolean("force_premium_plus", false)
	
	/**
	 * Gets user profile from shared preferences or returns null
	 * if cached profile doesn't exist or has no valid user id
	 */
	override fun getUserProfile(): UserProfile? {
		// A missing or empty stored profile yields null without running the JSON adapter.
		val profileJson = userStorage.prefs.getString("profile", "") ?: ""
		return if (profileJson.isNotEmpty()) {
			val profile = userStorage.converter.moshi.adapter(UserProfile::class.java).fromJson(profileJson)
			// A null parse result or a user id below 1 counts as no profile.
			if ((profile?.userId ?: 0L) >= 1L) profile else null
		} else null
	}
	
	/** getUserProfile, under the name the application reads. */
	fun getProfile(): UserProfile? = getUserProfile()

	override fun getAccessToken(): String? {
		val prefs = userStorage.prefs
		val token = prefs.getString("access_token", "")
		// An empty stored token is reported as null, matching hasAccessToken.
		val res = if (token.isNullOrEmpty()) null else token
		return res
	}
	
	override fun hasAccessToken(): Boolean {
		val prefs = userStorage.prefs
		return prefs.getString("access_token", "").isNullOrEmpty().not()
	}
	
	override fun login(token: String, profile: BasicUserProfile) {
		saveUserProfile(token, profile.toUserProfile())
	}
	
	override fun isGuest(): Boolean {
		val prefs = userStorage.prefs
		return prefs.getBoolean("guest", false)
	}
	
	fun loginAsGuest() {
		// Wipes the user file first, so a guest never keeps a previous token or profile.
		logout()
		a_2.v(userStorage.prefs, "guest", true)
	}
	
	/** Try the app out without an account: a guest session, keeping the user's settings. */
	fun enableTryOut() = a_2.v(userStorage.prefs, "guest", true)

	override fun logout() {
		val loginManager = LoginManager.getInstance()
		val ac = AccessToken.getCurrentAccessToken()

		// Facebook logout runs only for a current, unexpired token.
		if (ac != null && !ac.isExpired) {
			loginManager.logOut()
		}

		// Clears every user preference, including consent and force flags, not only login data.
		userStorage.prefs.edit().clear().apply()
		Analytics.setLoggedAsUser(false)
	}
	
	fun saveUserProfile(token: String, userProfile: UserProfile) {
		// Clearing the guest flag marks this as a real login.
		a_2.v(userStorage.prefs, "guest", false)
		a_2.u(userStorage.prefs, "access_token", token)
		userStorage.saveProfile(userProfile)
		Analytics.setLoggedAsUser(true)
	}
}
