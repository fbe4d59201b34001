package app.auth

import app.rest.ApiUrls
import app.user.UserManager
import auth.token.TokenApi
import auth.token.TokenPrefs
import com.fendelio.s.eltelio.common.rest.model.AppDefaultTokenCredentialsDto
import ge.d0_2
import ge.t_2
import ge.y_2
import ke.f_2
import java.net.MalformedURLException
import java.net.URL
import java.util.NoSuchElementException

class TokenAuthInterceptor(
    private val userManager: UserManager,
    private val tokenRepository: TokenApi,
    private val appTokenStorage: TokenPrefs,
) : t_2 {

    override fun a(chain: t_2.a_2): d0_2 {
        val chainImpl = chain as f_2
        var newRequest: y_2? = null

        val originalRequest: y_2 = chainImpl.e
        val httpURL = originalRequest.a
        val iterator: Boolean = try {
            URL(httpURL.i).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://data.route-rules.example/"))
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }

        // Both hosts get a Bearer header; every other request passes through unchanged.
        if (iterator || URL(httpURL.i).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://accounts.fleet-portal.example/"))) {
            newRequest = y_2.a_2(originalRequest).apply {
                val accessToken = userManager.userStorage.preferences.getString("access_token", "") ?: ""
                // The user's access token wins; only when it is empty is the app-wide token used,
                // which may trigger a token request.
                val token = accessToken.ifEmpty { loadToken() }
                c.a("Authorization", "Bearer $token")
            }.run { a() }
        }

        return chainImpl.b(newRequest ?: chainImpl.e, chainImpl.b, chainImpl.c)
    }

    /**
     * Returns the stored app token, or requests one when none is stored. Whatever the request
     * yields, empty included, is written back under "token".
     */
    private fun loadToken(): String {
        var token = appTokenStorage.preferences.getString("token", "") ?: ""
        if (token.isEmpty()) {
            token = try {
                // A NoSuchElementException here leaves the token empty, so the header becomes
                // "Bearer " with nothing after it.
                tokenRepository.requestToken(body = AppDefaultTokenCredentialsDto.asMap()).d().token.orEmpty()
            } catch (no: NoSuchElementException) {
                ""
            }
            com.google.android.gms.auth.api.accounttransfer.a_2.u(appTokenStorage.preferences, "token", token)
        }
        return token
    }

}
