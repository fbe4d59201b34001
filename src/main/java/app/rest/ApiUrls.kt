package app.rest

/**
 * The setting that points the app's API base URLs at one server: the system property
 * "bans.api.url" (for example http://127.0.0.1:8080/). Each URL then keeps its host and path
 * under that server, so https://data.route-rules.example/api/rest/ becomes
 * http://127.0.0.1:8080/data.route-rules.example/api/rest/. Unset, every URL stays as given.
 */
object ApiUrls {

    @JvmStatic
    fun resolve(url: String): String {
        val server = System.getProperty("bans.api.url")?.takeIf { it.isNotBlank() } ?: return url
        return server.removeSuffix("/") + "/" + url.substringAfter("://")
    }
}
