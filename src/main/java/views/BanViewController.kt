package views

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.Ban
import ui.ScreenPosition

/**
 * Where the ban list screen leads: a ban's details, its hours filter and report, the eco and city
 * bans, one country's bans, the calendar and messages (or the premium offer). It is also what the
 * rows ask for (banlist.BanViewController): a row's details, report and message lead to the same
 * screens.
 */
interface BanViewController : banlist.BanViewController {

    override fun showBanInfo(ban: Ban) = openBanInfo(ban)

    override fun openReport(ban: Ban, position: ScreenPosition) = reportBan(ban, position)

    override fun showMessage(resId: Int) = showMessageDialog(resId)

    fun openBanInfo(ban: Ban)

    fun openBanFilter(ban: Ban)

    fun openIxsaLix(europeBans: List<Ban>, nonEuropeBans: List<Ban>)

    fun openSingleBanCountry(filter: Filter, banCountryTransitionSource: ScreenPosition)

    fun reportBan(ban: Ban, transitionSource: ScreenPosition)

    fun showCalendarAdThenOpen()

    fun showMessageDialog(messageResId: Int)
}
