package auth

import eu.alvizo.authorization.user.model.BasicUserProfile

/**
 * The session store that the account exchange and the token service work on.
 */
interface AuthRepository {
    fun getUserProfile(): BasicUserProfile?
    fun getAccessToken(): String?
    fun hasAccessToken(): Boolean
    fun login(token: String, profile: BasicUserProfile)
    fun isGuest(): Boolean
    fun logout()

    val isSignedIn: Boolean get() = hasAccessToken()

    /** A guest has already chosen how to use the app, so no account choice is offered again. */
    fun hasPreviousAccount(): Boolean = isGuest()

    fun clearSession() = logout()

    fun saveSession(token: String, profile: BasicUserProfile) = login(token, profile)

    fun currentProfile(): BasicUserProfile? = getUserProfile()
}
