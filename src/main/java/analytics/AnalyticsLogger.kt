package analytics

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

/**
 * Logs one named event with its parameters through Analytics, to every listener the application
 * added. The third argument is unused; callers pass null.
 */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>, unused: Any? = null) {
        val builder = AnalyticsEvent.Builder(name)
        // Parameters without a value are left out.
        params.forEach { (key, value) -> if (value != null) builder.addParam(key, value) }
        Analytics.track(builder.build())
    }

    @JvmStatic
    fun log(name: String, params: Map<String, Any?>, unused: Any?) = logEvent(name, params, unused)
}

fun logEvent(name: String, params: Map<String, Any?> = emptyMap(), unused: Any? = null) =
    AnalyticsLogger.logEvent(name, params, unused)

fun track(event: AnalyticsEvent) = Analytics.track(event)
