/*
 * Fills the bans list inside one route card, built on BansSectionAdapter. It swaps in a simplified
 * ad item and route-styled date headers. It then regroups the view models so that ecological and
 * city bans collapse into one shared header, while every other ban gets its own row. updateBans is
 * the entry point the outer route adapter calls on each bind.
 */
package app.routes.adapter

import android.view.View
import app.bans.adapter.BanAdItem as BanAdExtendedItem
import app.bans.adapter.BanIxsaLixHeaderItem
import app.bans.adapter.BanItem
import app.bans.adapter.BanTextInfoItem
import app.bans.adapter.BansSectionAdapter
import app.core.AdsUtils
import storage.FiltersStorage
import app.premium.PremiumState
import app.user.UserManager
import banlist.BanViewController
import bans.view.BanCountState
import bans.view.BanIxsaLixViewModel
import com.fendelio.s.eltelio.R
import com.eltelio.bans.adapter.DateHeaderItem
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel
import java.util.Date
import eu.davidea.flexibleadapter.items.IFlexible

class BansRouteAdapter(
    banViewController: BanViewController,
    userManager: UserManager,
    premiumManager: PremiumState,
    filtersStorage: FiltersStorage,
    private val adsUtils: AdsUtils,
    isSimplified: Boolean = false,
) : BansSectionAdapter(banViewController, userManager, premiumManager, filtersStorage, adsUtils, null, null, isSimplified, 10) {

    /**
     * Each ad item gets a freshly generated view id, takes its native-versus-banner choice from
     * premiumManager, and is forced into the simplified layout.
     */
    override fun createAdItem(): IFlexible<*> =
        BanAdExtendedItem(BanAdViewModel(View.generateViewId(), premiumManager.usesNativeAdsInBanList).apply {
            simplifiedView = true
        }, adsUtils, null)

    /**
     * Date headers use the route header layout, which hides its upper connector half on the first
     * row.
     */
    override fun createDateHeader(date: Date): DateHeaderItem = RouteHeaderAdapter(date)

    /** A country card's bans, with their date headers and ads. */
    fun updateBans(bans: List<Ban>, animateChanges: Boolean) = setBans(bans, animateChanges)

    /**
     * Displays only Standard bans in this adapter, ecological bans of city bans are displayed in a different header
     */
    override fun buildItems(banViewModels: List<BanViewModel>): List<IFlexible<*>> {
        // ecoBans and cityBans hold plain Ban objects for the shared header, while bans keeps
        // BanViewModels; any type other than ECOLOGICAL or CITY lands in bans.
        val ecoBans = banViewModels.map(BanViewModel::ban).filter { it.type == BanType.ECOLOGICAL }
        val cityBans = banViewModels.map(BanViewModel::ban).filter { it.type == BanType.CITY }
        val bans = banViewModels.filterNot { listOf(BanType.ECOLOGICAL, BanType.CITY).contains(it.ban.type) }
        val noBansItem = BanTextInfoItem(BanCountState(R.string.no_bans))
        // With no standard bans, the list is either the placeholder alone, or, for example with
        // two ecological bans, the shared header followed by the placeholder.
        if (bans.isEmpty()) {
            // return "no bans" placeholder message flexible item
            if (ecoBans.isEmpty() && cityBans.isEmpty()) {
                return listOf(noBansItem)
            }
            return listOf(
                BanIxsaLixHeaderItem(
                    BanIxsaLixViewModel(ecoBans, cityBans, banViewController),
                    null
                ),
                noBansItem
            )
        }
        // Inside apply, it still refers to the BanViewModel from map, so simplifiedView is set on
        // the view model before its BanItem is used.
        val items: MutableList<IFlexible<*>> = bans.map {
            BanItem(it).apply { it.simplifiedView = true }
        }.toMutableList()
        if (ecoBans.isNotEmpty() || cityBans.isNotEmpty()) {
            val ecoHeader = BanIxsaLixHeaderItem(
                BanIxsaLixViewModel(ecoBans, cityBans, banViewController),
                null
            )
            // Inserted at index 0 so the shared header comes before the standard rows; three
            // standard bans plus one city ban give header, item, item, item.
            items.add(0, ecoHeader)
            if (items.size == 1) {
                // add "no bans" placeholder
                items.add(noBansItem)
            }
        }
        return items
    }
}
