/*
 * Turns a list of bans into the flat item list of a FlexibleAdapter. setBans groups the bans by
 * day and puts a date header before each day. It hands each day's view models to buildItems, which
 * groups them by country into single ban rows or expandable country headers that hold nested
 * sub-items and in-section ads. The combined list then passes through placeAds for top-level ads
 * and into updateDataSet. The last applied list is kept in bans so that an identical list is
 * skipped and refresh can rebuild it, while premium state decides whether hour filters and ads
 * apply.
 */
package app.bans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import banlist.BanViewController
import app.core.AdsUtils
import storage.FiltersStorage
import app.premium.PremiumState
import app.user.UserManager
import bans.view.BanCountState
import bans.view.BanIxsaLixViewModel
import com.fendelio.s.eltelio.R
import com.eltelio.bans.adapter.DateHeaderItem
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Date

/**
 * adFrequency sets the spacing of ads both among a country header's sub-items and in the top-level
 * list; it is used as a modulus, so it must not be zero.
 */
open class BansSectionAdapter(
    protected val banViewController: BanViewController,
    private val userManager: UserManager,
    protected val premiumManager: PremiumState,
    private val filtersStorage: FiltersStorage,
    private val adsUtils: AdsUtils,
    items: List<IFlexible<out RecyclerView.ViewHolder>>? = null,
    listener: Any? = null,
    enableAsync: Boolean = false,
    private val adFrequency: Int = 5,
): FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>(items, listener, enableAsync) {
    companion object {
        /**
         * Starting value of the header counter in placeAds.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Last list applied by setBans; compared against new lists to skip identical updates, and
     * reused by refresh.
     */
    private var bans: List<Ban> = emptyList()

    /**
     * Each ad gets a freshly generated view id; open so a subclass can supply another ad item, and
     * passed to placeAds as the factory for top-level ads.
     */
    open fun createAdItem(): IFlexible<*> {
        val banAdViewModel = BanAdViewModel(
            View.generateViewId(),
            premiumManager.usesNativeAdsInBanList
        )
        return BanAdItem(banAdViewModel, adsUtils)
    }

    open fun createDateHeader(date: Date): DateHeaderItem = DateHeaderItem(date)

    open fun buildItems(banViewModels: List<BanViewModel>): List<IFlexible<*>> {
        // Captures which country headers are expanded in the list shown now, before it is
        // replaced, so the rebuilt headers can restore that state.
        val expandedHeaders = currentItems.filter { isExpanded(it) }
            .filterIsInstance<BanCountryHeaderItem>()
            .toHashSet()

        // Hour filters apply unless the in-app premium is on and the user hasn't bought it
        val filtersEnabled = !premiumManager.isPremiumInAppEnabled || premiumManager.isPremium
        // Without filters an empty wrapper is used, so no hour filter is found for any country and
        // every ban counts as in range.
        val filtersWrapper = when {
            filtersEnabled -> filtersStorage.loadFilters()
            else -> FiltersWrapper(emptyList())
        }

        // Grouping keeps the order in which countries first appear, and each group is non-empty,
        // so first() is safe; a country with a single ban that is not a city ban type becomes a
        // plain row, and any other country becomes an expandable header.
        return banViewModels
            .groupBy { it.ban.country.code }
            .values
            .map { countryVms ->
                if (countryVms.size < 2 && countryVms.first().ban.type !in PremiumState.cityBanTypes) {
                    BanItem(countryVms.first())
                } else {
                    val hoursFilters = filtersWrapper.filters.map { it as HoursRangeFilter }
                    // The filter must match both the country code and the exact day timestamp in
                    // milliseconds; with no match, filter stays null and every ban is kept.
                    val filter = hoursFilters.find { it.countyCode == countryVms.first().ban.country.code && it.day.time == countryVms.first().ban.day.time }
                    val countryVmsInRange = countryVms.filter { filter?.filter(it.ban) ?: true }
                    val countryBans = countryVmsInRange.map(BanViewModel::ban)
                    // Only bans of other types become their own rows, while ecological and city
                    // bans are shown together in one BanIxsaLixHeaderItem.
                    val ecologicalBans = countryBans.filter { it.type == BanType.ECOLOGICAL }
                    val cityBans = countryBans.filter { it.type == BanType.CITY }
                    val otherCountryBans = countryBans.filter { it.type !in listOf(BanType.ECOLOGICAL, BanType.CITY) }

                    val otherCountryVms = countryVmsInRange.filter { it.ban.type !in listOf(BanType.ECOLOGICAL, BanType.CITY) }
                    // The empty text reads no_ban_in_filter_range when an hour filter exists for
                    // this country and day, and no_bans otherwise.
                    val countryBanState = BanCountState(
                        when (filter) {
                            null -> R.string.no_bans
                            else -> R.string.no_ban_in_filter_range
                        }
                    )
                    val emptyViewTextItem = BanTextInfoItem(countryBanState)

                    // When only ecological or city bans are in range, the header is built from the
                    // first ban of the whole group, even one outside the filter range, and carries
                    // no other bans.
                    if (otherCountryVms.isEmpty()) {
                        val countryHeaderVm = BansHeaderViewModel(
                            countryVms.first().ban,
                            emptyList(),
                            countryVmsInRange.size,
                            cityBans.size,
                            ecologicalBans.size,
                            premiumManager.shouldShowIxsaLixOnMainList,
                            filtersEnabled,
                            banViewController,
                            filter
                        )
                        BanCountryHeaderItem(countryHeaderVm).apply {
                            val availableItems = when {
                                // With neither ecological nor city bans the header holds only the
                                // empty text; otherwise it holds the ecological and city section
                                // followed by the empty text.
                                ecologicalBans.isEmpty() && cityBans.isEmpty() -> listOf(emptyViewTextItem)
                                else -> listOf(
                                    BanIxsaLixHeaderItem(
                                        BanIxsaLixViewModel(
                                            ecologicalBans,
                                            cityBans,
                                            banViewController
                                        ), countryHeaderVm
                                    ),
                                    emptyViewTextItem
                                )
                            }
                            setSubItems(availableItems)
                            // The header is expanded again only if it equals one that was expanded
                            // before the rebuild.
                            setExpanded(this in expandedHeaders)
                        }
                    } else {
                        // Here the header takes the first in-range ban of another type and the
                        // list of those other bans, while the counts still cover every in-range
                        // ban.
                        val countryHeaderVm = BansHeaderViewModel(
                            otherCountryVms.first().ban,
                            otherCountryBans,
                            countryVmsInRange.size,
                            cityBans.size,
                            ecologicalBans.size,
                            premiumManager.shouldShowIxsaLixOnMainList,
                            filtersEnabled,
                            banViewController,
                            filter
                        )
                        BanCountryHeaderItem(countryHeaderVm).apply {
                            // Each child is marked as a simplified section child before it is
                            // shown under the header.
                            val childrenVms = otherCountryVms.map { vm ->
                                BanItem(vm, countryHeaderVm).also {
                                    vm.simplifiedView = true
                                    vm.isSectionChild = true
                                }
                            }

                            val persistedCountryChildren = childrenVms.toMutableList<IFlexible<*>>()

                            if (ecologicalBans.isNotEmpty() || cityBans.isNotEmpty()) {
                                val ixsaLixSection = BanIxsaLixHeaderItem(
                                    BanIxsaLixViewModel(
                                        ecologicalBans,
                                        cityBans,
                                        banViewController
                                    ),
                                    countryHeaderVm
                                )
                                // The ecological and city section always goes first, ahead of the
                                // ban rows.
                                persistedCountryChildren.add(0, ixsaLixSection)
                                if (persistedCountryChildren.size == 1) {
                                    persistedCountryChildren += emptyViewTextItem
                                }
                            }

                            if (premiumManager.isAdsEnabled) {
                                val withAds = persistedCountryChildren.toMutableList()
                                if (premiumManager.isAdsEnabled) {
                                    // childCount is read before any insert, so the loop covers the
                                    // original slots while positions index into the growing list,
                                    // and add stays in bounds because the list only grows. With
                                    // adFrequency 5 the test holds at positions 2 and 7: eight
                                    // children get ads at indices 2 and 7 with four children
                                    // between them, and three children get one ad at index 2.
                                    val childCount = withAds.size
                                    // the first ad goes two slots in, then one every adFrequency positions
                                    for (position in 0..childCount) {
                                        if ((adFrequency - 2 + position) % adFrequency == 0) {
                                            val adViewModel = BanAdViewModel(
                                                View.generateViewId(),
                                                premiumManager.usesNativeAdsInBanList
                                            )
                                            adViewModel.isSectionChild = true
                                            adViewModel.simplifiedView = true
                                            withAds.add(
                                                position,
                                                BanAdItem(
                                                    adViewModel,
                                                    adsUtils,
                                                    countryHeaderVm
                                                )
                                            )
                                        }
                                    }
                                }
                                setSubItems(withAds)
                                setExpanded(this in expandedHeaders)
                            } else {
                                setSubItems(persistedCountryChildren)
                                setExpanded(this in expandedHeaders)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Items of type AbstractHeaderItem are skipped and do not advance the spacing. With adFrequency 5 and no header
     * items, ads land at indices 1, 6, 11, and the inserted ads count as slots.
     */
    private fun List<IFlexible<*>>.placeAds(createAdItem: () -> IFlexible<*>): MutableList<IFlexible<*>> {
        var postsPositionOffset = DEFAULT_VALUE
        val flexibleItems = toMutableList()
        if (premiumManager.isAdsEnabled) {
            // A list of exactly two items, for example one day with a single country, gets one ad
            // appended at the end instead of the spaced placement.
            if (flexibleItems.size == 2) {
                flexibleItems += createAdItem()
            } else {
                var itemPosition = 0
                // the size is read again on every pass, so the inserted ads are walked over too
                while (++itemPosition <= flexibleItems.size) {
                    // Headers raise the offset so spacing is counted over non-header items only.
                    // Because an ad is inserted before the current item, that item moves one slot
                    // down and is checked again on the next pass, where the test no longer holds.
                    if (flexibleItems[itemPosition - 1] is AbstractHeaderItem<*>) {
                        postsPositionOffset++
                        continue
                    }
                    if ((adFrequency - 1 + (itemPosition - 1 - postsPositionOffset)) % adFrequency == 0) {
                        flexibleItems.add(itemPosition - 1, createAdItem())
                    }
                }
            }
        }
        return flexibleItems
    }

    fun refresh() {
        // Forces a rebuild from the stored list even though it is unchanged, then tells the
        // RecyclerView that every item changed.
        setBans(bans, true, true)
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Items that hold resources are released before the adapter leaves the RecyclerView.
        currentItems.filterIsInstance<Recyclable>().forEach(Recyclable::recycle)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun setBans(newBans: List<Ban>, animateChanges: Boolean, forceSameSetReload: Boolean = false) {
        // The size check is a quick path before the full equality test; an equal list returns
        // early unless forceSameSetReload is set, and bans is updated before the items are built.
        if (forceSameSetReload || !(newBans.size == bans.size && newBans == bans)) {
            bans = newBans
        } else {
            return
        }
        // Each day yields its date header followed by that day's rows and country headers, with
        // new view models built for every ban on each call; the whole list then goes through
        // placeAds and into updateDataSet.
        newBans.groupBy { it.day }.flatMap { (day, dailyBans) ->
            val dailyHeader = createDateHeader(day)
            val dailyVms = dailyBans.map { BanViewModel(it, banViewController, userManager) }
            val children = buildItems(dailyVms).toMutableList()
            listOf<IFlexible<*>>(dailyHeader) + children.toList()
        }
        .placeAds(::createAdItem)
        .run { updateDataSet(this, animateChanges) }
    }

}
