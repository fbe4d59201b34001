package com.fendelio.s.eltelio.bans.viewmodel

import androidx.databinding.BaseObservable
import analytics.AnalyticsLogger
import app.analytics2.BanHeaderClicksEvent
import app.analytics2.BanHeaderVisibilityEvent
import banlist.BanListState
import banlist.BanViewController
import app.core.DateTimeUtils
import app.premium.PremiumState
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.common.databinding.BindableProperty

class BansHeaderViewModel(
    @JvmField val ban: Ban,
    val subItems: List<Ban>,
    val groupIndex: Int,
    val pageIndex: Int,
    val position: Int,
    val isHighlighted: Boolean,
    val isExpandable: Boolean,
    @JvmField val banViewController: BanViewController,
    val filter: HoursRangeFilter?
) : BaseObservable(), BanListState {
    /**
     * Counts only sub-items whose type is in PremiumState.regularBanTypes, e.g. five sub-items
     * with two of those types gives 2; empty subItems gives 0.
     */
    @JvmField var visibleSubItemCount = subItems.filter { it.type in PremiumState.regularBanTypes }.size

    // The header's hours bar (BansAvailableHoursView) draws the country's bans inside the hours
    // filter, and only while the hour filters are open to the user.
    override fun getBans(): List<Ban> = subItems

    override fun getSelectedFilter(): HoursRangeFilter? = filter

    override fun isFreemiumActive(): Boolean = isExpandable

    // Identifies this header in session analytics events
    private val uuid by lazy { "${ban.id}_${DateTimeUtils.formatDay(ban.day)}" }
    var wasShown = false

    /**
     * Every change through this property sends three events: a generic click, a session click and
     * a session visibility event, all keyed by uuid.
     */
    var expanded: Boolean by BindableProperty(false, this) {
        AnalyticsLogger.logEvent("ban_header_click", mutableMapOf<String, Any>("expanded" to expanded), null)
        SessionAnalytics.logEvent(BanHeaderClicksEvent(uuid))
        sendToggleAnalytics()
    }

    fun sendToggleAnalytics() {
        // Reports whether the header was shown (visible) alongside the current expanded value.
        SessionAnalytics.logEvent(BanHeaderVisibilityEvent(uuid, wasShown, expanded))
    }

    /**
     * The counts the header's binding shows, under its names: count is every ban of the country
     * in the hours range (groupIndex), pos the ecological bans (position) and totalCount the city
     * bans (pageIndex); showCounts is whether eco and city bans are shown on the main list
     * (isHighlighted).
     */
    @JvmField val count: Int = groupIndex
    @JvmField val pos: Int = position
    @JvmField val totalCount: Int = pageIndex
    @JvmField val showCounts: Boolean = isHighlighted

    /** expanded, under the name the header's binding reads. */
    fun isExpanded(): Boolean = expanded
}
