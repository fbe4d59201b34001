/*
 * Lists the ecological and city bans of one country for the primary ban's day and passes them to a
 * BanListListener as BanViewModel cards. loadBans fetches through BanProvider with the stored
 * Filter and caches the result. It then narrows the bans by cityFilterText, sorts them by start
 * hour, counts them by type, and writes the shown bans into the caller's list that getBans
 * exposes. selectFilter reloads the hour filter and the Filter from FiltersStorage and forces a
 * fresh fetch. A change to cityFilterText alone calls for loadBans(false), which reuses the cache.
 */
package com.fendelio.s.eltelio.bans.viewmodel

import java.util.Date
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import androidx.databinding.BaseObservable
import banlist.BanListListener
import banlist.BanListState
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.bans.repository.model.BanType
import extensions.bindingProperty
import extensions.observeOnMain
import storage.FiltersStorage
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.premium.PremiumState
import bans.view.StartHourComparator
import app.user.UserManager
import app.core.DateTimeUtils
import app.core.TextNormalizer
import com.fendelio.s.eltelio.eco.IxsaLixActivity
import java.util.Locale

class BansIxsaLixViewModel(
    private val userManager: UserManager,
    @JvmField val primaryBan: Ban,
    private val banProvider: BanProvider,
    private val listener: BanListListener,
    private val filterManager: FiltersStorage,
    manager: FreemiumLimitManager,
    bans: MutableList<Ban>,
    freemiumActive: Boolean,
    selectedFilter: HoursRangeFilter?
) : BaseObservable(), BanListState {

    var cityFilterText: String? = null
    private var loadDisposable: Disposable? = null

    /**
     * This is the same list object the caller passed in, and loadBans clears and refills it.
     */
    private var bans: MutableList<Ban> = bans
    private var freemiumActive: Boolean = freemiumActive
    private val textNormalizer = TextNormalizer(false)

    override fun getBans(): List<Ban> = bans

    override fun getSelectedFilter(): HoursRangeFilter? = selectedFilter

    override fun isFreemiumActive(): Boolean = freemiumActive

    /** The day whose bans are listed. */
    val day: Date get() = primaryBan.day

    private var selectedFilter: HoursRangeFilter? = selectedFilter

    var ecoBanCount: Int by bindingProperty(0)
    var cityBanCount: Int by bindingProperty(0)
    var loading: Boolean by bindingProperty(true)

    private var filter: Filter = filterManager.currentFilter()

    init {
        Analytics.track(
            AnalyticsEvent(
                "show_eco_city_activity",
                linkedMapOf("county" to primaryBan.country.name),
                null
            )
        )

        // This replaces the freemiumActive passed in with the manager's answer.
        this.freemiumActive = manager.canSelectIxsaLix()
    }

    fun selectFilter() {
        // Picks the hour filter for this country whose day has exactly the same millisecond time
        // as the primary ban's day, or null if there is none.
        selectedFilter = filterManager.hoursFilters().filters.map { it as HoursRangeFilter }
            .firstOrNull { it.countyCode == primaryBan.country.code && it.day.time == primaryBan.day.time}
        filter = filterManager.currentFilter()
        loadBans(true)
    }

    private var allBans: List<Ban> = emptyList()

    fun loadBans(reset: Boolean){
        loading = true
        // Drops any load still running so that its result can't replace the newer one.
        loadDisposable?.dispose()

        if (reset) {
            allBans = emptyList()
        }

        // An empty cache means a fetch, so after a fetch that returned no bans the next call
        // fetches again.
        loadDisposable = (if (allBans.isEmpty()) {
            // From and to are both the primary ban's day, so the query covers that single day.
            banProvider.getBans(
                DateTimeUtils.toLocalDate(primaryBan.day),
                DateTimeUtils.toLocalDate(primaryBan.day),
                listOf(primaryBan.country.code),
                PremiumState.cityBanTypes,
            ) { b -> filter.filter(b) }
                .map {
                    allBans = it
                    allBans
                }
        } else {
            Single.just(allBans)
        })
            .observeOnMain()
            .subscribe({ bans ->
                var bansToShow = bans
                // Null text skips the narrowing, and an empty text keeps every ban because any
                // string contains "". Both sides are uppercased and passed through
                // removeDiacritics, and a missing city or region compares as "". For example, the
                // text "lyo" is compared as "LYO" and is found in the city "Lyon", compared as
                // "LYON".
                cityFilterText?.let { filterText ->
                    bansToShow = bansToShow.filter { ban ->
                        val normalizedCity =
                            textNormalizer.removeDiacritics(
                                ban.city?.uppercase(Locale.getDefault()) ?: ""
                            )
                        val normalizedRegion =
                            textNormalizer.removeDiacritics(
                                ban.region?.uppercase(Locale.getDefault()) ?: ""
                            )
                        val f =
                            textNormalizer.removeDiacritics(
                                filterText.uppercase(Locale.getDefault())
                            )
                        // search city or region
                        normalizedCity.contains(f) || normalizedRegion.contains(f)
                    }
                }

                (bansToShow as MutableList<Ban>).sortWith(StartHourComparator<Ban>())

                // The sort above works in place, so when no city text is set it also reorders the
                // cached allBans. The counts are taken after the city narrowing, so they describe
                // the shown list.
                ecoBanCount = bansToShow.filter { b -> b.type == BanType.ECOLOGICAL }.size
                cityBanCount = bansToShow.filter { b -> b.type == BanType.CITY }.size

                val banModels = bansToShow.map { b ->
                    val bm = BanViewModel(b, listener, userManager)
                    // Every card starts with a circle and no line end, and only the first card
                    // gets a line end below.
                    bm.simplifiedView = true
                    bm.showCircle = true
                    bm.showLineEnd = false

                    bm
                }

                // update bans list with processed bans
                this.bans.clear()
                // The list is refilled before showBans, so getBans already returns the shown bans
                // when the listener renders them.
                this.bans.addAll(bansToShow)

                banModels.firstOrNull()?.showLineEnd = true


                listener.showBans(banModels)
                loading = false
            }, { loading = false })
    }

    /** Opens the screens the bound buttons ask for. */
    @JvmField val navigator = Navigator()

    /** The injector hands the listing activity in as listener, so the screens open from there. */
    inner class Navigator {
        fun openFilters() {
            (listener as IxsaLixActivity).openFilter()
        }

        fun openHours(ban: Ban) {
            (listener as IxsaLixActivity).showDayBans(ban)
        }
    }
}
