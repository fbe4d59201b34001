/*
 * Forwards analytics events and user properties to Firebase Analytics when built with a context,
 * and otherwise writes them to the error logger under the tag "analytics".
 */
package tracking

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger

/**
 * Hands the app's analytics on: without a context to the log, with one to Firebase Analytics.
 */
class AnalyticsListener(context: Context? = null) : app.analytics.AnalyticsListener {

    private val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }

    override fun onEvent(event: AnalyticsEvent) {
        val analytics = firebaseAnalytics ?: return ErrorLogger.tag("analytics").log(event.toString())
        val params = Bundle()
        // Every parameter goes in as a string through toString, whatever its type, so numeric
        // values reach Firebase as text.
        event.params.forEach { (key, value) -> params.putString(key, value.toString()) }
        analytics.logEvent(event.name, params)
    }

    override fun onUserPropertySet(name: String, value: String) {
        val analytics = firebaseAnalytics ?: return ErrorLogger.tag("analytics").log("$name = $value")
        analytics.setUserProperty(name, value)
    }
}
