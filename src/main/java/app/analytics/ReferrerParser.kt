/*
 * Pulls the utm_source, utm_medium and utm_campaign values out of a referrer query string, and
 * uses "(not set)" for any key that is missing.
 */
package app.analytics

class ReferrerParser(referrerData: String) {

    val utmSource: String = extractParam("utm_source", referrerData) ?: "(not set)"
    val utmMedium: String = extractParam("utm_medium", referrerData) ?: "(not set)"
    val utmCampaign: String = extractParam("utm_campaign", referrerData) ?: "(not set)"

    private fun extractParam(key: String, referrerData: String): String? {
        // Takes the text after key= up to the next &. For example, "utm_source=a&utm_medium=b"
        // gives "a" for utm_source.
        return Regex("$key=([^&]+)").find(referrerData)?.groups?.get(1)?.value
    }

}
