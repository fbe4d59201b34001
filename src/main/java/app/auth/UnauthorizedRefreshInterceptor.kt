/*
 * Checks each response after it arrives. On HTTP 401, a user who has an access token is logged
 * out; otherwise a_2.u is called with the app token preferences, the "token" key and an empty
 * string. The response is returned unchanged either way.
 */
package app.auth

import app.user.UserManager
import auth.token.TokenPrefs
import okhttp3.Interceptor as t_2
import okhttp3.Response as d0_2
import java.net.HttpURLConnection

class UnauthorizedRefreshInterceptor(private val tokenStorage: TokenPrefs, private val userManager: UserManager) : t_2 {

	override fun intercept(chain: t_2.Chain): d0_2 {
		val chainImpl: t_2.Chain = chain

		val response: d0_2 = chainImpl.proceed(chainImpl.request())
		if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
			if (userManager.hasAccessToken()) {
				userManager.logout()
			} else {
				com.google.android.gms.auth.api.accounttransfer.a_2.u(tokenStorage.preferences, "token", "")
			}
		}
		return response
	}
}
