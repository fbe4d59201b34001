package routes

import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.BR
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.countries.model.Country

/**
 * One country on a route with its bans, opened and closed by the user; or, with isAd, the ad row
 * between them.
 */
class BanRouteItem(val isAd: Boolean, @JvmField val country: Country, @JvmField val bans: List<Ban>) : BaseObservable() {

    /** Only a country with bans opens. */
    @JvmField
    val expandable = bans.isNotEmpty()

    var isExpanded = false
        private set

    val isExpand: Boolean
        get() = isExpanded

    /** Opens a closed item and closes an open one. */
    fun change() {
        isExpanded = !isExpanded
        notifyPropertyChanged(BR.expanded)
    }
}
