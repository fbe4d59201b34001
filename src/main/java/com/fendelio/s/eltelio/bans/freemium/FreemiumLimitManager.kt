/*
 * Keeps a free user's usage count for each feature and decides whether each gated action is still
 * allowed. Each count lives in a field read from the LIMIT_DATA preferences at construction and is
 * changed only through its setter, which calls a_2.t with the matching key before updating the
 * field. For non-premium users, construction starts initLimit, which loads the remote limit and
 * plus limit records and keeps their counts only when their period value matches the current day,
 * week or month. The can* checks compare a count with a limit read from
 * premiumManager.config.preferences, and limitListener feeds a one-slot replay subject behind
 * limitObservable.
 */
package com.fendelio.s.eltelio.bans.freemium

import android.content.Context
import app.core.DateProvider
import app.premium.PremiumState
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import com.google.android.gms.auth.api.accounttransfer.a_2
import logging.ErrorLogger
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import extensions.applySchedulers

@Suppress("PrivatePropertyName")
class FreemiumLimitManager(
    ctx: Context,
    val premiumManager: PremiumState,
    private val dateProvider: DateProvider,
    private val limitRequest: GetLimitRequest,
    private val plusLimitRequest: GetPlusLimitRequest,
    private val sendLimitRequest: SendLimitRequest,
    private val sendPlusLimitRequest: SendPlusLimitRequest
) {
    /**
     * Size 1 keeps only the latest value, so each new subscriber to limitObservable gets it at
     * once and then any later ones.
     */
    private val loadedSubject = ReplaySubject.createWithSize<Boolean>(1)

    private val preferences = ctx.getSharedPreferences("LIMIT_DATA", Context.MODE_PRIVATE)

    /**
     * Stays unset until initLimit runs, which construction does only for non-premium users.
     */
    private lateinit var disposable: Disposable

    /**
     * The last loaded or reset records, handed out by freemiumLimit and freemiumPlusLimit.
     */
    private var limit = FreemiumLimit()
    private var plusLimit = FreemiumPlusLimit()

    /**
     * Reads the period name stored under type_of_limit and falls back to MONTH when it is absent.
     * A stored name that is not an enum constant makes valueOf throw IllegalArgumentException.
     */
    fun readLimitType(): LimitType {
        return LimitType.valueOf(preferences.getString(TYPE_OF_LIMIT, LimitType.MONTH.name) ?: LimitType.MONTH.name)
    }

    /**
     * Same pattern as readLimitType, stored under type_of_plus_limit with PLUS_MONTH as the
     * default.
     */
    fun readPlusLimitType(): PlusLimitType {
        return PlusLimitType.valueOf(
            preferences.getString(
                TYPE_OF_PLUS_LIMIT,
                PlusLimitType.PLUS_MONTH.name
            ) ?: PlusLimitType.PLUS_MONTH.name
        )
    }


    /**
     * Falls back to NONE when type_ads_in_translate is unset.
     */
    fun readAdsType(): FullscreenAdsType {
        return FullscreenAdsType.valueOf(
            preferences.getString(TYPE_ADS_IN_TRANSLATE, FullscreenAdsType.NONE.name) ?: FullscreenAdsType.NONE.name
        )
    }

    /**
     * Runs after preferences and loadedSubject exist because they are declared above it, and
     * initLimit reads preferences through readLimitType, so those declarations must stay above
     * this block.
     */
    init {
        if (!premiumManager.isPremium) {
            initLimit()
        }
    }

    fun initLimit() {
        // Both loads have one shape: request the record, compare its period value with
        // DateProvider's current value for the type, which is read again when the result arrives,
        // then set every counter and keep the record. A failed request, such as one with no
        // logged-in user, is only logged, and the counts stay as they were.
        disposable = limitRequest.getLimit(readLimitType())
            .applySchedulers()
            .subscribe({ limit ->
                val limitDateValue = limit.limitDateValue

                val currentDateValue = when (readLimitType()) {
                    LimitType.DAY -> dateProvider.getDayValue()
                    LimitType.WEEK -> dateProvider.getWeekValue()
                    LimitType.MONTH -> dateProvider.getMonthValue()
                }

                // A record from an earlier period zeroes every counter, in the kept record too. For
                // example, a stored month value from last month gives 0 for all five.
                val isDateMatches = limitDateValue == currentDateValue.toLong()
                setRouteSearchCount(if (isDateMatches) limit.clickedRouteSearch else 0)
                setBanTranslateCount(if (isDateMatches) limit.clickedBanTranslate else 0)
                setAdditionalInfoCount(if (isDateMatches) limit.clickedAdditionalInfo else 0)
                setBanInfoReportCount(if (isDateMatches) limit.clickedBanInfoReport else 0)
                setBanMapShowed(if (isDateMatches) limit.showedMapBan else 0)

                // On a mismatch the kept record is a new one carrying only the userId and the old
                // limitDateValue.
                this.limit = if (isDateMatches) limit else FreemiumLimit(limit.userId, limit.limitDateValue)
            }, ErrorLogger::logError)

        // The plus record follows the same rule with the four eco counters. For example, a
        // PLUS_WEEK record from last week zeroes all four.
        disposable = plusLimitRequest.getLimit(readPlusLimitType())
            .applySchedulers()
            .subscribe({ limit ->
                val limitDateValue = limit.limitDateValue

                val currentDateValue = when (readPlusLimitType()) {
                    PlusLimitType.PLUS_DAY -> dateProvider.getDayValue()
                    PlusLimitType.PLUS_WEEK -> dateProvider.getWeekValue()
                    PlusLimitType.PLUS_MONTH -> dateProvider.getMonthValue()
                }

                val isDateMatches = limitDateValue == currentDateValue.toLong()
                setIxsaLixCount(if (isDateMatches) limit.clickedIxsaLixBans else 0)
                setEcoAdditionalInfoCount(if (isDateMatches) limit.clickedEcoAdditionalInfo else 0)
                setBanEcoInfoReportCount(if (isDateMatches) limit.clickedBanEcoInfoReport else 0)
                setBanEcoMapShowed(if (isDateMatches) limit.showedMapBanEco else 0)

                this.plusLimit = if (isDateMatches) limit else FreemiumPlusLimit(limit.userId, limit.limitDateValue)
            }, ErrorLogger::logError)
    }

    /**
     * Eco city access checks isIxsaLixPremium, not isPremium. A missing config limit reads as 0,
     * so a non-negative count is never below it. With a limit of 3, count 2 is allowed and count 3
     * is refused.
     */
    fun canSelectIxsaLix() = premiumManager.isIxsaLixPremium || ixsaLixCount < premiumManager.config.preferences.getLong(KEY_LIMIT_OF_CITY_BANS, 0)

    /**
     * Starts from the stored value, or 0 when there is none. The private setter leaves
     * setIxsaLixCount as the only outside way to change it.
     */
    var ixsaLixCount = preferences.getLong(KEY_ECO_CITY, 0)
        private set

    fun setIxsaLixCount(count: Long) {
        // a_2.t is called before the field update, and the field is what canSelectIxsaLix reads.
        a_2.t(preferences, KEY_ECO_CITY, count)
        ixsaLixCount = count
    }

    /**
     * True for isPremium, or when routeSearchCount is below limit_of_search_routes_in_freemium. An
     * unset limit reads as 0, so a free user is refused. With a limit of 5, count 4 passes and
     * count 5 fails.
     */
    fun canSearchRoute() = premiumManager.isPremium || routeSearchCount < premiumManager.config.preferences.getLong(KEY_LIMIT_OF_ROUTES, 0)

    var routeSearchCount = preferences.getLong(KEY_ROUTE_SEARCH, 0)
        private set

    fun setRouteSearchCount(count: Long) {
        a_2.t(preferences, KEY_ROUTE_SEARCH, count)
        routeSearchCount = count
    }

    var banTranslateCount = preferences.getLong(KEY_BAN_TRANSLATE, 0)
        private set

    fun setBanTranslateCount(count: Long) {
        a_2.t(preferences, KEY_BAN_TRANSLATE, count)
        banTranslateCount = count
    }

    var additionalInfoCount = preferences.getLong(KEY_ADDITIONAL_INFO, 0)
        private set

    fun setAdditionalInfoCount(count: Long) {
        a_2.t(preferences, KEY_ADDITIONAL_INFO, count)
        additionalInfoCount = count
    }

    var ecoAdditionalInfoCount = preferences.getLong(KEY_ECO_ADDITIONAL_INFO, 0)
        private set

    fun setEcoAdditionalInfoCount(count: Long) {
        a_2.t(preferences, KEY_ECO_ADDITIONAL_INFO, count)
        ecoAdditionalInfoCount = count
    }

    var banInfoReportCount = preferences.getLong(KEY_BAN_INFO_REPORT, 0)
        private set

    fun setBanInfoReportCount(count: Long) {
        a_2.t(preferences, KEY_BAN_INFO_REPORT, count)
        banInfoReportCount = count
    }

    var banEcoInfoReportCount = preferences.getLong(KEY_BAN_ECO_INFO_REPORT, 0)
        private set

    var banEcoMapShowed = preferences.getLong(KEY_BAN_ECO_MAP_SHOWED, 0)
        private set

    fun setBanEcoInfoReportCount(count: Long) {
        a_2.t(preferences, KEY_BAN_ECO_INFO_REPORT, count)
        banEcoInfoReportCount = count
    }

    var banMapShowed = preferences.getLong(KEY_BAN_MAP_SHOWED, 0)
        private set

    fun setBanMapShowed(count: Long) {
        a_2.t(preferences, KEY_BAN_MAP_SHOWED, count)
        banMapShowed = count
    }

    fun setBanEcoMapShowed(count: Long) {
        a_2.t(preferences, KEY_BAN_ECO_MAP_SHOWED, count)
        banEcoMapShowed = count
    }

    /**
     * The map check uses isPremium, while the eco map variant below uses isIxsaLixPremium.
     */
    fun canShowBanMap() = premiumManager.isPremium || banMapShowed < premiumManager.config.preferences.getLong(KEY_LIMIT_OF_MAP_BAN, 0)

    /**
     * With a limit of 2, a third eco map is refused once banEcoMapShowed reaches 2, unless
     * isIxsaLixPremium holds.
     */
    fun canShowBanEcoMap() = premiumManager.isIxsaLixPremium || banEcoMapShowed < premiumManager.config.preferences.getLong(KEY_LIMIT_OF_MAP_BAN_ECO, 0)

    protected fun finalize() {
        // The check avoids UninitializedPropertyAccessException when initLimit never ran, as for a
        // user who was premium at construction.
        if (this::disposable.isInitialized) {
            disposable.dispose()
        }
    }

    /** The remote limits: eco city visits and eco city additional info opens a free user may make. */
    fun setLimitCities(limit: Int) = a_2.t(premiumManager.config.preferences, KEY_LIMIT_OF_CITY_BANS, limit.toLong())

    /**
     * Stores the eco additional info limit under limit_of_open_eco_additional_info in the config
     * preferences, widened to Long.
     */
    fun setLimitEco(limit: Int) = a_2.t(premiumManager.config.preferences, KEY_LIMIT_OF_ECO_ADDITIONAL_INFO, limit.toLong())

    fun resetLimits() {
        // Zeroes all nine counters through their setters, then replaces both records with newly
        // constructed default ones.
        setIxsaLixCount(0)
        setRouteSearchCount(0)
        setBanTranslateCount(0)
        setAdditionalInfoCount(0)
        setBanInfoReportCount(0)
        setBanEcoInfoReportCount(0)
        setBanEcoMapShowed(0)
        setBanMapShowed(0)
        setEcoAdditionalInfoCount(0)
        this.limit = FreemiumLimit()
        this.plusLimit = FreemiumPlusLimit()
    }

    /**
     * Today's counts as the limit service stores them.
     */
    val freemiumLimit: FreemiumLimit
        get() = limit

    /**
     * Exposed so a caller can send freemiumLimit with it. Nothing in this class calls it.
     */
    val limitService: SendLimitRequest
        get() = sendLimitRequest

    /**
     * Today's plus (eco) counts as the plus limit service stores them.
     */
    val freemiumPlusLimit: FreemiumPlusLimit
        get() = plusLimit

    val plusLimitService: SendPlusLimitRequest
        get() = sendPlusLimitRequest

    /**
     * Whether the eco/city features stay open to a free user, as the eco screen reports it after
     * each visit; the ban list drops its eco filters on false.
     */
    val limitListener = LimitListener { loadedSubject.onNext(it) }

    /**
     * Exposes the subject only as an Observable, so callers subscribe to it while new values
     * arrive through limitListener.
     */
    val limitObservable: Observable<Boolean> get() = loadedSubject

    /** The ban list's names for the ban details opened this period. */
    val additionalInfoOpenCount: Long get() = additionalInfoCount

    fun updateAdditionalInfoCount(count: Long) = setAdditionalInfoCount(count)

    /** The eco/city filter options (engines, Euro class) may be changed. */
    fun isUnlocked(): Boolean = canSelectIxsaLix()


    companion object {
        // These keys live inside LIMIT_DATA. The KEY_LIMIT_* keys below are read from
        // premiumManager.config.preferences instead.
        private const val TYPE_OF_LIMIT = "type_of_limit"

        private const val TYPE_OF_PLUS_LIMIT = "type_of_plus_limit"
        private const val TYPE_ADS_IN_TRANSLATE = "type_ads_in_translate"
        private const val KEY_ECO_CITY = "eco_city"
        private const val KEY_ROUTE_SEARCH = "route_search"
        private const val KEY_BAN_TRANSLATE = "ban_translate"
        private const val KEY_ADDITIONAL_INFO = "additional_info"
        private const val KEY_ECO_ADDITIONAL_INFO = "eco_additional_info"
        private const val KEY_BAN_INFO_REPORT = "ban_info_report"
        private const val KEY_BAN_ECO_INFO_REPORT = "ban_eco_info_report"
        private const val KEY_BAN_MAP_SHOWED = "ban_map_showed"
        private const val KEY_BAN_ECO_MAP_SHOWED = "ban_eco_map_showed"
        private const val KEY_LIMIT_OF_CITY_BANS = "number_of_city_ban_in_month_freemium"
        private const val KEY_LIMIT_OF_ROUTES = "limit_of_search_routes_in_freemium"
        private const val KEY_LIMIT_OF_MAP_BAN = "limit_of_show_map_in_ban"
        private const val KEY_LIMIT_OF_MAP_BAN_ECO = "limit_of_show_map_in_ban_eco"
        private const val KEY_LIMIT_OF_ECO_ADDITIONAL_INFO = "limit_of_open_eco_additional_info"
    }
}
