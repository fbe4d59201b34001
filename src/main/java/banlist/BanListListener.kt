package banlist

import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel

/** Receives the rows of a ban list each time they are loaded, and their row actions. */
interface BanListListener : BanViewController {

    fun showBans(bans: List<BanViewModel>)
}
