package app.auth

import app.user.UserManager
import auth.token.TokenPrefs
import ge.d0_2
import ge.t_2
import ke.f_2
import java.net.HttpURLConnection

class UnauthorizedRefreshInterceptor(private val tokenStorage: TokenPrefs, private val userManager: UserManager) : t_2 {

	override fun a(chain: t_2.a_2): d0_2 {
		val chainImpl: f_2 = chain as f_2

		val response: d0_2 = chainImpl.a(chainImpl.e)
		// On 401 a signed-in user is logged out; otherwise "token" is overwritten with an empty
		// string. The response is returned unchanged either way.
		if (response.f == HttpURLConnection.HTTP_UNAUTHORIZED) {
			if (userManager.hasAccessToken()) {
				userManager.logout()
			} else {
				com.google.android.gms.auth.api.accounttransfer.a_2.u(tokenStorage.preferences, "token", "")
			}
		}
		return response
	}
}
