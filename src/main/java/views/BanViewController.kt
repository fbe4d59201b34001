package views

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.Ban
import ui.ScreenPosition

/**
 * Where the ban list screen leads: a ban's details, its hours filter and report, the eco and city
 * bans, one country's bans, the calendar and messages (or the premium offer).
 */
interface BanViewController {

    fun openBanInfo(ban: Ban)

    fun openBanFilter(ban: Ban)

    fun openIxsaLix(europeBans: List<Ban>, nonEuropeBans: List<Ban>)

    fun openSingleBanCountry(filter: Filter, banCountryTransitionSource: ScreenPosition)

    fun reportBan(ban: Ban, transitionSource: ScreenPosition)

    fun showCalendarAdThenOpen()

    fun showMessageDialog(messageResId: Int)
}
