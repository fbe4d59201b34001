package auth

import eu.alvizo.authorization.user.model.BasicUserProfile

/**
 * The signed-in user's session: the stored profile and access token, signing in with a token
 * and profile, the guest mode and signing out.
 */
interface AuthRepository {

    fun getUserProfile(): BasicUserProfile?

    fun getAccessToken(): String?

    fun hasAccessToken(): Boolean

    fun login(token: String, profile: BasicUserProfile)

    fun isGuest(): Boolean

    fun logout()
}
