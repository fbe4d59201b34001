package lists

import com.fendelio.s.eltelio.bans.model.Ban
import views.BanViewController

/**
 * The ban list screen as its view model drives it: the loaded bans, the database update indicator,
 * the quick day-range choice, the title and the scroll position, and where the screen leads.
 */
interface BanListListener : BanViewController {

    fun showBans(bans: List<Ban>)

    fun showUpdatingIndicator()

    fun hideUpdatingIndicator()

    fun selectQuickFilter(days: Int)

    fun scrollToTop()

    fun setActionBarTitle(titleResId: Int, vararg formatArgs: String?)
}
