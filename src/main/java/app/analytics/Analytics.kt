/*
 * Passes analytics events and user properties on to every registered listener, in the order they
 * were added. Listeners are kept in one process-wide list, and a listener that is already present
 * is not added a second time.
 */
package app.analytics

object Analytics {

    private val listeners = mutableListOf<AnalyticsListener>()

    fun addListener(al: AnalyticsListener) {
        if (al !in listeners) {
            listeners.add(al)
        }
    }

    @JvmStatic
    fun track(analyticsEvent: AnalyticsEvent) {
        listeners.forEach { it.onEvent(analyticsEvent) }
    }

    fun setUserProperty(name: String, value: String) {
        listeners.forEach { it.onUserPropertySet(name, value) }
    }

    fun setLoggedAsUser(loggedAsUser: Boolean) {
        setUserProperty("logged_as_user", loggedAsUser.toString())
    }

}
