package banlist

import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.model.Ban

/** What a list of one day's bans shows: the bans, the hours filter on them, and the free tier. */
interface BanListState {

    fun getBans(): List<Ban>

    fun getSelectedFilter(): HoursRangeFilter?

    fun isFreemiumActive(): Boolean
}
