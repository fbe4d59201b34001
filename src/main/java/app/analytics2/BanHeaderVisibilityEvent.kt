/*
 * Tracks which header ids were seen and which were expanded during a session, then reports both
 * counts and their ratio as one analytics event. mergeWith joins instances by taking the union of
 * each id set, so an id reported many times counts once. The single-id constructor adds the id to
 * a set only when the matching flag is true.
 */
package app.analytics2

import app.analytics.AnalyticsEvent
import eventsource.AnalyticsEventSource

class BanHeaderVisibilityEvent(
    val visibleIds: Set<String>,
    val expandedIds: Set<String>
) : AnalyticsEventSource {

    // Constructors

    constructor(
        id: String,
        visible: Boolean,
        expanded: Boolean
    ) : this(
        visibleIds = if (visible) setOf(id) else setOf(),
        expandedIds = if (expanded) setOf(id) else setOf()
    )

    // Implementation

    override fun buildEvents(): List<AnalyticsEvent> {
        // With no visible ids nothing is reported, which also keeps the ratio below from dividing
        // by zero.
        return if (visibleIds.isEmpty()) {
            listOf()
        } else {
            listOf(
                AnalyticsEvent(
                    EVENT_BAN_COUNTRY_VISIBLE_EXPANDED,
                    mutableMapOf<String, Any>(
                        KEY_NUMBER_OF_VISIBLE_HEADER_BANNERS to visibleIds.size,
                        KEY_NUMBER_OF_EXPANDED_HEADER_BANNERS to expandedIds.size,
                        KEY_BANNER_TO_HEADER_RATIO to expandedIds.size / visibleIds.size.toFloat()
                    ),
                    null
                )
            )
        }
    }

    override fun mergeWith(newEvent: AnalyticsEventSource?): AnalyticsEventSource {
        return if (newEvent is BanHeaderVisibilityEvent) {
            BanHeaderVisibilityEvent(
                visibleIds = this@BanHeaderVisibilityEvent.visibleIds
                        + newEvent.visibleIds,
                expandedIds = this@BanHeaderVisibilityEvent.expandedIds
                        + newEvent.expandedIds
            )
        } else {
            // Null or another source type is ignored.
            this
        }
    }

    override fun toString(): String {
        return "BanCountryHeaderVisibleExpandedSessionAnalyticsEvent(visible=${visibleIds.size}, expanded=${expandedIds.size})"
    }

    // Companion

    companion object {
        private const val EVENT_BAN_COUNTRY_VISIBLE_EXPANDED =
            "ban_header_visibility_ratio_per_session"
        private const val KEY_NUMBER_OF_VISIBLE_HEADER_BANNERS = "visible"
        private const val KEY_NUMBER_OF_EXPANDED_HEADER_BANNERS = "expanded"
        private const val KEY_BANNER_TO_HEADER_RATIO = "ratio"
    }
}
