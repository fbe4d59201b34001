/*
 * Receives the analytics events and user property changes that Analytics forwards.
 */
package app.analytics

interface AnalyticsListener {

    fun onEvent(event: AnalyticsEvent)

    fun onUserPropertySet(name: String, value: String)

}
