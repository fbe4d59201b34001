package bantypes

import com.fendelio.s.eltelio.bans.repository.model.BanType

object BanTypeGroups {

    /** The eco/city ban types, the same groups as PremiumState.cityBanTypes. */
    val cityBanTypes = listOf(BanType.CITY, BanType.ECOLOGICAL)
}
