package com.fendelio.s.eltelio.bans.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import app.bans.BanListHolder
import app.bans.BansFragmentData
import app.bans.StringStateHolder
import storage.FiltersStorage
import app.premium.PremiumState
import app.user.UserManager
import core.LiveState
import ui.ScreenPosition
import lists.BanListListener
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.BanTypeFilter
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.EngineFilter
import com.fendelio.s.eltelio.bans.filter.model.EuroEmissionClassFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.tonnage.CombinedTonnageFilter
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import logging.ErrorLogger
import banlist.BanViewController
import java.util.Calendar
import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * View model of the ban list: loads the bans of state's days through the filter, follows the
 * update events of the bans database and answers the clicks of the list rows by opening the
 * fragment's screens.
 */
class BansViewModel(
    private val context: Context,
    state: BansFragmentData,
    private val banProvider: BanProvider,
    @JvmField val view: BanListListener,
    shareManager: Any?,
    filtersStorage: FiltersStorage,
    private val banListHolder: BanListHolder,
    @JvmField val bansUpdateNotifier: StringStateHolder,
    @JvmField val userManager: UserManager,
    @JvmField val premiumManager: PremiumState,
    private val bansUpdateManagerStorage: BansUpdateManagerStorage
) : BaseObservable(), LiveState<BansFragmentData>, BanViewController {

    @JvmField val stateProperty = bound(state, 114, 23, 6)
    @JvmField val isLoadingProperty = bound(false, 52)
    @JvmField val isNoBansProperty = bound(false, 58)
    @JvmField val isUpdatingProperty = bound(false, 12)
    @JvmField val isRequireInternetProperty = bound(false, 86)
    @JvmField val showIxsaLixBansProperty = bound(premiumManager.shouldShowIxsaLixOnMainList, 83)

    /** The loading flag under the name the load's finally action sets it by. */
    @JvmField val refreshing = isLoadingProperty

    var state: BansFragmentData by stateProperty
    var isLoading: Boolean by isLoadingProperty
    var isNoBans: Boolean by isNoBansProperty
    var isUpdating: Boolean by isUpdatingProperty
    var isRequireInternetShown: Boolean by isRequireInternetProperty
    var showIxsaLixBans: Boolean by showIxsaLixBansProperty

    /** Bans of the last load, as handed to the view. */
    @JvmField
    var currentBans: List<Ban> = emptyList()

    /** Opens the screens the bound buttons ask for. */
    @JvmField val navigator = Navigator()

    /** Days since the last successful update of the bans database. */
    @JvmField val updateStatus = UpdateStatus()

    private val outdatedSubject = BehaviorSubject.create<Boolean>()

    /** True while the database is older than OUTDATED_DAYS, to offer an update. */
    val errorObservable: Observable<Boolean> = outdatedSubject

    private var loadDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    fun getFragmentData(): BansFragmentData = state

    /** The date range of the list, reset by setFilter(Date, Int). */
    fun getFilter(): BansFragmentData = state

    /** Whether the eco and city bans are listed with the others. */
    fun isIxsaLixBansShown(): Boolean = showIxsaLixBans

    /** Number of the filters in state that leave some bans out. */
    val activeFiltersNumber: Int
        get() = countActive(state.filter)

    /** The quick choices of how many days the list shows. */
    fun getDayOptions(): List<Int> = DAY_OPTIONS

    /**
     * Free users of the in-app premium may show up to max_days_calendar_freemium days; without
     * in-app premium, more than 14 days need a login.
     */
    fun canSelectDays(days: Int): Boolean {
        if (premiumManager.isPremiumInAppEnabled) {
            return premiumManager.isPremium ||
                days <= premiumManager.premiumStorage.preferences.getInt("max_days_calendar_freemium", 14)
        }
        return userManager.hasAccessToken() || days <= 14
    }

    /** How many days after today the list may start, the calendar's end for this user. */
    fun getMaxFilterDays(): Long {
        if (!premiumManager.isPremiumInAppEnabled) {
            val calendar = Calendar.getInstance()
            val today = calendar.timeInMillis
            calendar.add(Calendar.MONTH, 3)
            return (calendar.timeInMillis - today) / DAY_MILLIS
        }
        return if (premiumManager.isPremium) {
            premiumManager.premiumStorage.preferences.getInt("max_days_calendar_end_range_premium", 30).toLong()
        } else {
            30L
        }
    }

    fun loadBans() {
        isLoading = true
        loadDisposable?.dispose()
        val types = if (isIxsaLixBansShown()) {
            PremiumState.regularBanTypes + PremiumState.cityBanTypes
        } else {
            PremiumState.regularBanTypes
        }
        val current = state
        loadDisposable = banProvider.getBansForDays(current.dateFrom, current.days, current.filter, types)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading = false }
            .subscribe({ bans ->
                currentBans = bans
                banListHolder.updateBans(bans)
                isNoBans = bans.isEmpty()
                view.showBans(bans)
            }, { error -> ErrorLogger.log(error) })
    }

    fun reloadBans() {
        loadBans()
    }

    fun applyFilter(filter: Filter) {
        setFilter(filter)
    }

    fun setFilter(filter: Filter) {
        state = state.copy(filter = filter)
        loadBans()
    }

    fun setFilter(date: Date, days: Int) {
        state = state.copy(dateFrom = date, days = days)
        view.selectQuickFilter(days)
        loadBans()
    }

    /** The calendar returns the index of its last day, so days + 1 days are shown. */
    fun setCalendarRange(dateFrom: Date, lastIndex: Int) {
        setFilter(dateFrom, lastIndex + 1)
    }

    override fun onStart() {
        disposables.add(
            bansUpdateNotifier.text
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event -> onUpdateEvent(event) }, { error -> ErrorLogger.log(error) })
        )
        disposables.add(premiumManager.observePremium(Consumer { premium -> onPremiumChanged(premium) }))
        checkDatabaseAge()
        loadBans()
    }

    override fun onStop() {
        disposables.clear()
        loadDisposable?.dispose()
    }

    override fun saveState(): BansFragmentData = state

    override fun restoreState(data: BansFragmentData) {
        state = data
    }

    /**
     * Without premium, a list starting beyond the days a free user may look ahead goes back to the
     * coming week; the list reloads either way.
     */
    private fun onPremiumChanged(premium: Boolean) {
        if (!premium) {
            val limit = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, getMaxFilterDays().toInt()) }
            if (state.dateFrom.after(limit.time)) {
                setFilter(Date(), 7)
            }
        }
        bansUpdateNotifier.text.emit("bans-update-filter")
    }

    private fun onUpdateEvent(event: String) {
        when (event) {
            "bans-update-started" -> {
                isUpdating = true
                view.showUpdatingIndicator()
            }
            "bans-update-ended" -> {
                isUpdating = false
                view.hideUpdatingIndicator()
                checkDatabaseAge()
                loadBans()
            }
            "bans-update-filter" -> loadBans()
        }
    }

    private fun checkDatabaseAge() {
        val outdated = updateStatus.getCount() > OUTDATED_DAYS
        // Without premium the bans cannot be used offline, so an old database asks for internet.
        isRequireInternetShown = outdated && !premiumManager.isPremium
        outdatedSubject.onNext(outdated)
    }

    private fun countActive(filter: Filter?): Int = when (filter) {
        null -> 0
        is FiltersWrapper -> filter.filters.sumOf { countActive(it) }
        is CountriesFilter -> if (filter.bannedCountries.isEmpty()) 0 else 1
        is AdrFilter -> if (filter.enabled) 0 else 1
        is EngineFilter -> if (filter.engines.isNullOrEmpty()) 0 else 1
        is EuroEmissionClassFilter -> if (filter.emissionClass in ALL_CLASSES) 0 else 1
        is BanTypeFilter -> if (filter.type.isEmpty()) 0 else 1
        // Each tonnage below the slider's maximum leaves heavier bans out.
        is CombinedTonnageFilter -> listOf(filter.tonnageGvmFilter, filter.tonnageTrailerFilter, filter.tonnageAxisFilter)
            .count { it.tonnage < MAX_TONNAGE }
        else -> 1
    }

    override fun showBanInfo(ban: Ban) {
        view.openBanInfo(ban)
    }

    override fun openReport(ban: Ban, position: ScreenPosition) {
        view.reportBan(ban, position)
    }

    override fun showMessage(messageResId: Int) {
        view.showMessageDialog(messageResId)
    }

    override fun onHoursClicked(ban: Ban) {
        view.openBanFilter(ban)
    }

    /** A country header opens the list of that country alone. */
    override fun onBanClicked(ban: Ban, position: ScreenPosition) {
        val others = banProvider.countryHelper.countryCodes.filter { it != ban.country.code }
        view.openSingleBanCountry(CountriesFilter(others), position)
    }

    inner class Navigator {
        fun openCalendar() {
            view.showCalendarAdThenOpen()
        }

        fun showPremiumDialog(messageResId: Int) {
            view.showMessageDialog(messageResId)
        }
    }

    inner class UpdateStatus {
        fun getCount(): Int = bansUpdateManagerStorage.getDaysSinceSuccessfulUpdate()
    }

    private fun <T> bound(initial: T, vararg ids: Int): ObservableProperty<T> =
        object : ObservableProperty<T>(initial) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                if (oldValue != newValue) ids.forEach { notifyPropertyChanged(it) }
            }
        }

    companion object {
        private val DAY_OPTIONS = listOf(1, 3, 7, 14, 30)
        private const val OUTDATED_DAYS = 7
        private const val MAX_TONNAGE = 20.0
        private val ALL_CLASSES = listOf(EmissionClass.NONE, EmissionClass.EVERY)
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            BansViewModel::state,
            BansViewModel::isLoading,
            BansViewModel::isNoBans,
            BansViewModel::isUpdating,
            BansViewModel::isRequireInternetShown,
            BansViewModel::showIxsaLixBans
        )

        @JvmField
        val PROPERTIES = delegatedProperties
    }
}
