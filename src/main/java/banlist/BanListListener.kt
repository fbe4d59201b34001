package banlist

import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel

/** Receives the rows of a ban list each time they are loaded. */
interface BanListListener {

    fun showBans(bans: List<BanViewModel>)
}
