package bans

import com.fendelio.s.eltelio.bans.model.Ban
import ui.ScreenPosition

/**
 * What the ban rows of a route's country cards ask of the route details screen. The rows' own
 * calls (banlist.BanViewController) lead to the screen's ban info and report.
 */
interface BanViewController : banlist.BanViewController {

    fun openBanInfo(ban: Ban)

    /** The report screen, animated from the row at screenPosition. */
    fun openReportBan(ban: Ban, screenPosition: ScreenPosition)

    /** A ban swiped away is shared. */
    fun onBanDismissed(ban: Ban)

    /** The eco and city bans of a card, behind the eco/city premium check. */
    fun onIxsaLixRequested(city: List<Ban>, eco: List<Ban>)

    fun onBanHighlighted(ban: Ban, position: ScreenPosition)

    fun onBanSelected(ban: Ban)

    override fun showBanInfo(ban: Ban) = openBanInfo(ban)

    override fun openReport(ban: Ban, position: ScreenPosition) = openReportBan(ban, position)
}
