package banlist

import com.fendelio.s.eltelio.bans.model.Ban
import ui.ScreenPosition

/** What a ban row asks of the screen that lists it. */
interface BanViewController {

    fun showBanInfo(ban: Ban)

    /** The report screen, animated from the row at position. */
    fun openReport(ban: Ban, position: ScreenPosition)

    fun showMessage(resId: Int)

    /** A country header of the list was clicked; a screen without a list per country shows its ban. */
    fun onBanClicked(ban: Ban, position: ScreenPosition) = showBanInfo(ban)

    /** The hours caption of a country header; a screen without an hours filter shows its ban. */
    fun onHoursClicked(ban: Ban) = showBanInfo(ban)
}
