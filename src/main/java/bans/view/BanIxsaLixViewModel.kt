package bans.view

import androidx.databinding.BaseObservable
import extensions.bindable
import com.fendelio.s.eltelio.bans.model.Ban
import banlist.BanViewController
import kotlin.reflect.KProperty

class BanIxsaLixViewModel(
    ecoBans: List<Ban>,
    cityBans: List<Ban>,
    banViewController: BanViewController
) : BaseObservable() {

    val banViewController = banViewController
    /**
     * delegates[0] must match the property read in ecoBanCount, or the counts bind to the wrong
     * properties.
     */
    val ecoBanCountProp = bindable(this, ecoBans.size).also { it.bindTo(this, delegates[0]) }
    val cityBanCountProp = bindable(this, cityBans.size).also { it.bindTo(this, delegates[1]) }
    val ecoBanCount: Int get() = ecoBanCountProp.getValue(this, delegates[0])
    val cityBanCount: Int get() = cityBanCountProp.getValue(this, delegates[1])

    val ecoBans = ecoBans
    val cityBans = cityBans

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BanIxsaLixViewModel

        if (ecoBans != other.ecoBans) return false
        if (cityBans != other.cityBans) return false
        if (banViewController != other.banViewController) return false
        // Counts are read through the bindables, so equality reflects their current values.
        if (ecoBanCount != other.ecoBanCount) return false
        return cityBanCount == other.cityBanCount
    }

    override fun hashCode(): Int {
        var result = ecoBans.hashCode()
        result = 31 * result + cityBans.hashCode()
        result = 31 * result + banViewController.hashCode()
        // Counts enter the hash after the lists and controller, mirroring the order in equals.
        result = 31 * result + ecoBanCount
        result = 31 * result + cityBanCount
        return result
    }

    companion object {
        /**
         * Lives in the companion, so it is filled before any instance initializer reads it. Index
         * 0 must stay ecoBanCount and index 1 cityBanCount.
         */
        private val delegates = arrayOf<KProperty<*>>(
            BanIxsaLixViewModel::ecoBanCount,
            BanIxsaLixViewModel::cityBanCount
        )
    }

}
