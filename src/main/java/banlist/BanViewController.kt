package banlist

import com.fendelio.s.eltelio.bans.model.Ban
import ui.ScreenPosition

/** What a ban row asks of the screen that lists it. */
interface BanViewController {

    fun showBanInfo(ban: Ban)

    /** The report screen, animated from the row at position. */
    fun openReport(ban: Ban, position: ScreenPosition)

    fun showMessage(resId: Int)
}
