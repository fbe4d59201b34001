package eventsource

import app.analytics.AnalyticsEvent

/**
 * A session analytics event: SessionAnalytics keeps one per class, merging each new one into it,
 * and builds the analytics events from the merged state.
 */
interface AnalyticsEventSource {

    fun buildEvents(): List<AnalyticsEvent>

    fun mergeWith(newEvent: AnalyticsEventSource?): AnalyticsEventSource
}
