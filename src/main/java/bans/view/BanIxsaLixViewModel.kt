package bans.view

import androidx.databinding.BaseObservable
import extensions.bindable
import com.fendelio.s.eltelio.bans.model.Ban
import banlist.BanViewController
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel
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

    /** The card's bans under the names its binding passes them by: city bans, then eco bans. */
    @JvmField val city: List<Ban> = cityBans
    @JvmField val bans: List<Ban> = ecoBans

    /** The counts under the names the card's binding reads them by. */
    fun getCityBanCount2(): Int = cityBanCount
    fun getEcoBanCount2(): Int = ecoBanCount

    /** What a click on the card asks for: the eco and city bans of the card. */
    fun interface Listener {
        fun onCityEcoClick(city: List<Ban>, eco: List<Ban>)
    }

    /**
     * Opens the card's eco and city bans on the screen behind the controller: the route details
     * screen, or the ban list screen (directly or through its view model).
     */
    @JvmField val listener = Listener { city, eco ->
        when (banViewController) {
            is bans.BanViewController -> banViewController.onIxsaLixRequested(city, eco)
            is views.BanViewController -> banViewController.openIxsaLix(city, eco)
            is BansViewModel -> banViewController.view.openIxsaLix(city, eco)
        }
    }
}
