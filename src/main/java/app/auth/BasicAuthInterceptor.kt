/*
 * Adds a Basic Authorization header, built from ViewUtils.encode of the configured credentials, to
 * requests whose URL starts with the prefix that ApiUrls.resolve returns. All other requests pass
 * through unchanged. A URL that cannot be parsed aborts the call with a RuntimeException that
 * wraps the MalformedURLException.
 */
package app.auth

import app.functions.ViewUtils
import app.rest.ApiUrls
import config.AuthConfig
import okhttp3.Interceptor as t_2
import okhttp3.Request as y_2
import okhttp3.Response as d0_2
import java.net.MalformedURLException
import java.net.URL

class BasicAuthInterceptor : t_2 {

    override fun intercept(chain: t_2.Chain): d0_2 {
        val chainImpl = chain
        var newRequest: y_2? = null

        val originalRequest: y_2 = chainImpl.request()
        val httpURL = originalRequest.url
        val iterator: Boolean = try {
            URL(httpURL.toString()).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://auth.fleet-portal.example/"))
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }

        if (iterator) {
            newRequest = originalRequest.newBuilder().apply {
                header("Authorization", "Basic " + ViewUtils.encode(AuthConfig.basicCredentials))
            }.build()
        }

        return chainImpl.proceed(newRequest ?: chainImpl.request())
    }

}
