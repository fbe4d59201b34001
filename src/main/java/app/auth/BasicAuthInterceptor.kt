package app.auth

import app.functions.ViewUtils
import app.rest.ApiUrls
import config.AuthConfig
import ge.d0_2
import ge.t_2
import ge.y_2
import ke.f_2
import java.net.MalformedURLException
import java.net.URL

class BasicAuthInterceptor : t_2 {

    override fun a(chain: t_2.a_2): d0_2 {
        val chainImpl = chain as f_2
        var newRequest: y_2? = null

        val originalRequest: y_2 = chainImpl.e
        val httpURL = originalRequest.a
        val iterator: Boolean = try {
            // The prefix test uses the URL's external form; a MalformedURLException is rethrown
            // unchecked, so the call fails instead of going out without the header.
            URL(httpURL.i).run { toExternalForm() }.startsWith(ApiUrls.resolve("https://auth.fleet-portal.example/"))
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }

        if (iterator) {
            newRequest = y_2.a_2(originalRequest).apply {
                c.a("Authorization", "Basic " + ViewUtils.encode(AuthConfig.basicCredentials))
            }.run { a() }
        }

        // Requests to any other address are passed on unchanged.
        return chainImpl.b(newRequest ?: chainImpl.e, chainImpl.b, chainImpl.c)
    }

}
