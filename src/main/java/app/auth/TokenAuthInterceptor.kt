/*
 * Adds a Bearer Authorization header to requests whose URL starts with either of two resolved
 * prefixes. The user's stored access_token is used first. If it is empty, loadToken falls back to
 * an app-wide token cached under "token", and fetches one from TokenApi when that cache is also
 * empty.
 */
package app.auth

import app.rest.ApiUrls
import app.user.UserManager
import auth.token.TokenApi
import auth.token.TokenPrefs
import com.fendelio.s.eltelio.common.rest.model.AppDefaultTokenCredentialsDto
import okhttp3.Interceptor as t_2
import okhttp3.Request as y_2
import okhttp3.Response as d0_2
import java.net.MalformedURLException
import java.net.URL
import java.util.NoSuchElementException

class TokenAuthInterceptor(
    private val userManager: UserManager,
    private val tokenRepository: TokenApi,
    private val appTokenStorage: TokenPrefs,
) : t_2 {

    override fun intercept(chain: t_2.Chain): d0_2 {
        val chainImpl = chain
        var newRequest: y_2? = null

        val originalRequest: y_2 = chainImpl.request()
        val httpURL = originalRequest.url
        val iterator: Boolean = try {
            URL(httpURL.toString()).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://data.route-rules.example/"))
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }

        if (iterator || URL(httpURL.toString()).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://accounts.fleet-portal.example/"))) {
            newRequest = originalRequest.newBuilder().apply {
                val accessToken = userManager.userStorage.preferences.getString("access_token", "") ?: ""
                val token = accessToken.ifEmpty { loadToken() }
                // If the user token, the cache and the fetch all come back empty, the header is
                // sent as "Bearer " with nothing after it.
                header("Authorization", "Bearer $token")
            }.build()
        }

        return chainImpl.proceed(newRequest ?: chainImpl.request())
    }

    private fun loadToken(): String {
        var token = appTokenStorage.preferences.getString("token", "") ?: ""
        if (token.isEmpty()) {
            token = try {
                // Blocks the intercepting thread until the stream emits its first item. An empty
                // stream throws NoSuchElementException, which is caught here and becomes an empty
                // token.
                tokenRepository.requestToken(body = AppDefaultTokenCredentialsDto.asMap()).blockingFirst().token.orEmpty()
            } catch (no: NoSuchElementException) {
                ""
            }
            // This call runs even when the fetch returned an empty string. The next intercepted
            // call then finds the cache empty and fetches again.
            com.google.android.gms.auth.api.accounttransfer.a_2.u(appTokenStorage.preferences, "token", token)
        }
        return token
    }

}
