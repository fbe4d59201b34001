/*
 * Keeps the most recent list of bans, which updateBans swaps out whole.
 */
package app.bans

import com.fendelio.s.eltelio.bans.model.Ban

class BanListHolder {
    var bans: List<Ban> = emptyList()

    fun updateBans(ban: List<Ban>) {
        bans = ban
    }
}
