/*
 * Counts header clicks per label over a session and turns them into analytics events. Merging with
 * another instance of this class adds the counts per label. buildEvents then emits one event per
 * label that carries only its count, so the labels themselves are never sent.
 */
package app.analytics2

import app.analytics.AnalyticsEvent
import eventsource.AnalyticsEventSource

class BanHeaderClicksEvent(
    val clicks: Map<String, Int>
) : AnalyticsEventSource {

    // Constructors

    constructor(
        id: String
    ) : this(mapOf(id to 1))

    // Implementation

    override fun buildEvents(): List<AnalyticsEvent> {
        return clicks.values.map { clickCount ->
            AnalyticsEvent(
                EVENT_BAN_COUNTRY_HEADER_CLICKS,
                mutableMapOf<String, Any>(
                    KEY_NUMBER_OF_CLICKS to clickCount
                ),
                null
            )
        }
    }

    override fun mergeWith(newEvent: AnalyticsEventSource?): AnalyticsEventSource {
        return if (newEvent is BanHeaderClicksEvent) {
            // Labels already present keep their place and new labels are appended. Example: {a=1}
            // merged with {a=2, b=1} gives {a=3, b=1}, which builds two events with clicks 3 and
            // 1.
            val headerLabelClicks = LinkedHashMap<String, Int>().apply {
                putAll(this@BanHeaderClicksEvent.clicks)
                newEvent.clicks.forEach { (label, clickCount) ->
                    this[label] = this.getOrElse(label) { 0 } + clickCount
                }
            }
            BanHeaderClicksEvent(clicks = headerLabelClicks)
        } else {
            // Null or any other source type leaves this instance unchanged.
            this
        }
    }

    override fun toString(): String {
        return "BanCountryHeaderClicksSessionAnalyticsEvent(clicks=$clicks)"
    }

    // Companion

    companion object {
        private const val EVENT_BAN_COUNTRY_HEADER_CLICKS =
            "ban_header_clicks_per_session"
        private const val KEY_NUMBER_OF_CLICKS = "clicks"
    }
}
