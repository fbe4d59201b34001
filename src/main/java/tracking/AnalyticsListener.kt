package tracking

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger

/**
 * Hands the app's analytics on: with a context to Firebase Analytics, without one to the app's
 * log.
 */
class AnalyticsListener(private val context: Context? = null) : app.analytics.AnalyticsListener {

    override fun onEvent(event: AnalyticsEvent) {
        if (context == null) {
            ErrorLogger.tag("analytics").log(event.toString())
        } else {
            FirebaseAnalytics.getInstance(context).logEvent(event.name, toBundle(event.params))
        }
    }

    override fun onUserPropertySet(name: String, value: String) {
        if (context == null) {
            ErrorLogger.tag("analytics").log("$name = $value")
        } else {
            FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
        }
    }

    /** Numbers keep their type; anything else goes as its text. */
    private fun toBundle(params: Map<String, Any>) = Bundle().apply {
        params.forEach { (key, value) ->
            when (value) {
                is Int -> putLong(key, value.toLong())
                is Long -> putLong(key, value)
                is Float -> putDouble(key, value.toDouble())
                is Double -> putDouble(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
