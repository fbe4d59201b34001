/*
 * Function that returns its list of ban holders unchanged, usable wherever a list-mapping step is
 * expected.
 */
package com.fendelio.s.eltelio.bans.repository

import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder

internal object BanDataListIdentity : Function1<List<BanDataHolder>, List<BanDataHolder>> {
    override fun invoke(bans: List<BanDataHolder>): List<BanDataHolder> {
        return bans
    }
}
