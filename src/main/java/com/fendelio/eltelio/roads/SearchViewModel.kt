/*
 * Keeps a route search's start, destination, date and direction in data-binding properties, turns
 * them into a filtered route request and shows the sorted result on a RouteScreen. Places arrive
 * through setStartPlace and setEndPlace or the current-location lookup. onSearch then checks the
 * freemium limit, adds a ban-type filter to the stored filters, and either joins a search already
 * running in the RouteRepository or puts the repository's last cached result ahead of a fresh API
 * call. The repository's pendingSearch and routesCache are shared state that this class reads and
 * writes. saveState and restoreState carry the fields across recreation, and a search that was
 * loading when saved is started again.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.BR
import analytics.logEvent
import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.BanTypeFilter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.tonnage.CombinedTonnageFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageAxisFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageGvmFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageTrailerFilter
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.bans.rest.model.BanTypeDto
import com.fendelio.s.eltelio.location.exception.LocationException
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.toLatLng
import com.fendelio.s.eltelio.roads.model.Route
import com.fendelio.s.eltelio.roads.model.RouteFilter
import com.fendelio.s.eltelio.roads.model.RouteRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.LiveState
import extensions.applySchedulers
import extensions.databinding
import com.fendelio.eltelio.roads.RouteState as RouteSearchState
import com.fendelio.eltelio.roads.SearchViewModelState as RouteState
import com.fendelio.eltelio.roads.FindRoutesAttributes as RouteSearchParams
import com.fendelio.eltelio.roads.TravelTimeComparator as RouteComparator
import storage.FiltersStorage
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import geo.LocationRepository
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.FormatStyle
import app.premium.PremiumState
import retrofit2.HttpException
import app.user.UserManager
import java.net.SocketTimeoutException
import java.util.Locale

class SearchViewModel(
    private val locationRepository: LocationRepository,
    private val routeRepository: RouteRepository,
    private val routeScreen: RouteScreen,
    private val filtersStorage: FiltersStorage,
    private val premiumManager: PremiumState,
    private val userManager: UserManager,
    private val freemiumLimitManager: FreemiumLimitManager,
) : BaseObservable(), LiveState<RouteState> {

    /**
     * Both ad flags are read once from PremiumState when the model is built.
     */
    var enabledAds by databinding(premiumManager.isAdsEnabled)
    var useNativeAds by databinding(premiumManager.usesNativeAds)

    var startLocationLabel by databinding("")
    var endLocationLabel by databinding("")
    var ownLocation by databinding(false)
    var loading by databinding(false)
    var isEmptyView by databinding(true)
    /**
     * When these bans are not premium-only, or the user is premium, the stored preference decides,
     * with true when it is unset. Otherwise the value starts as true.
     */
    var showIxsaLixBans by databinding(
        if (!premiumManager.isIxsaLixOnlyInPremium || premiumManager.isPremium())
            premiumManager.userManager.userStorage.preferences.getBoolean("show_eco_city_on_routes_list", true)
        else true
    )
    /**
     * Set to the current moment at construction. departureSearch decides whether onSearch sends it
     * as the departure or the arrival time.
     */
    var searchDate by databinding(LocalDateTime.now(), BR.searchDateText, BR.searchTimeText)
    var departureSearch by databinding(true)
    private val disposable = CompositeDisposable()
    /**
     * Holds only the current search's subscription, so a new search can take the old one out of
     * the bag.
     */
    private var searchDisposable: Disposable? = null
    private var startPlace: Place? = null
    private var endPlace: Place? = null
    /**
     * Changed only through setRoutes, which also pushes the list to the screen.
     */
    var routes = emptyList<Route>()
        private set

    /** The screen this model drives. */
    val view: RouteScreen get() = routeScreen

    /** The chosen start, which the origin picker opens with. */
    val originPlace: Place? get() = startPlace

    /** The chosen destination, which the destination picker opens with. */
    val currentPlace: Place? get() = endPlace

    /** The date and time picked for the search. */
    var routeDate: LocalDateTime
        get() = searchDate
        set(value) {
            searchDate = value
        }

    fun setOriginLocation(place: Place) = setStartPlace(place)

    fun setDestinationLocation(place: Place) = setEndPlace(place)

    /** Runs the current-location lookup again once location permission is granted. */
    fun loadCurrentLocation() = onCurrentLocationClick()

    fun setRoutes(routes: List<Route>) {
        this.routes = routes
        routeScreen.showRoutes(routes)
        // The empty view shows only for an empty list when no search is running. When a search
        // starts, it clears the list while loading is true, so the empty view stays hidden until
        // the result arrives.
        isEmptyView = this.routes.isEmpty() && !loading
    }

    fun setStartPlace(place: Place) {
        startPlace = place
        startLocationLabel = place.label
        // ownLocation follows the place's own flag, which is true for the place the GPS lookup
        // creates.
        ownLocation = place.userLocation
    }

    fun setEndPlace(place: Place) {
        endPlace = place
        endLocationLabel = place.label
    }

    fun toggleShowIxsaLix() {
        logEvent("toggle_eco_city_in_search")
        // Non-premium users cannot turn these bans off while they are premium-only. The value is
        // forced back to true and the premium screen opens.
        if (premiumManager.isIxsaLixOnlyInPremium && !premiumManager.isPremium()) {
            showIxsaLixBans = true
            routeScreen.showPremium()
            // Notified explicitly because the value may already be true, and the switch the user
            // flipped still has to show it again.
            notifyPropertyChanged(BR.showIxsaLixBans)
            return
        }
        // Otherwise the value flips and is passed on with the same preference key that the initial
        // value reads.
        showIxsaLixBans = !showIxsaLixBans
        com.google.android.gms.auth.api.accounttransfer.a_2.v(
            userManager.userStorage.preferences, "show_eco_city_on_routes_list", showIxsaLixBans)
    }

    /**
     * Bundles the places, ownLocation and routes into a RouteSearchState, then adds the date,
     * direction and loading flag.
     */
    override fun saveState(): RouteState {
        val state = RouteSearchState(startPlace, endPlace, ownLocation, routes)
        return RouteState(state, searchDate, departureSearch, loading)
    }

    override fun restoreState(data: RouteState) {
        val routeState = data.routeState

        // A place already set on this instance, for example by a picker result, wins over the
        // saved one.
        if (startPlace == null) {
            routeState.start?.let(this::setStartPlace)
        }

        if (endPlace == null) {
            routeState.end?.let(this::setEndPlace)
        }

        // Routes, date, direction and loading are always taken from the saved data.
        setRoutes(routeState.routes)
        this.searchDate = data.searchDate
        this.departureSearch = data.departureSearch
        this.loading = data.loading

        // The running subscription was not saved, so a search that was in progress when the state
        // was saved is started again.
        if (loading) {
            onSearch()
        }
    }

    /**
     * On success the start becomes a place with an empty label and its own-location flag set. On
     * any failure the start is cleared.
     */
    fun onCurrentLocationClick() {
        logEvent("routes_gps_location")
        disposable.add(
            locationRepository.getCurrentLocation()
                .applySchedulers()
                .subscribe({ coordinates ->
                    setStartPlace(Place("", coordinates, true))
                }, { throwable ->
                    when (throwable) {
                        is LocationException.LocationNotAllowedException -> {
                            routeScreen.showLocationNotAllowed()
                        }
                        is LocationException.LocationNotAvailableException -> {
                            routeScreen.showError(R.string.location_is_not_available)
                        }
                        else -> {
                            // Only unexpected errors go to Crashlytics. Users see the same message
                            // for these as for an unavailable location.
                            if (throwable != null) {
                                FirebaseCrashlytics.getInstance().recordException(throwable)
                            }
                            routeScreen.showError(R.string.location_is_not_available)
                        }
                    }

                    // The start is reset so that a failed lookup does not leave the earlier start
                    // place in effect.
                    startPlace = null
                    startLocationLabel = ""
                    ownLocation = false
                })
        )
    }

    override fun onStart() {}

    override fun onStop() {
        // clear, not dispose: the screen starts again after a stop (it is brought back to the front),
        // and a disposed bag would drop every later search at once.
        disposable.clear()
    }

    val searchDateFormatted: String
        get() {
            val date = searchDate.toLocalDate()
            // Uses the short localized date style of the device locale, so the same date may read
            // as 3/14/24 or 14.03.24.
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                .withLocale(Locale.getDefault())
                .format(date)
        }

    val searchTimeFormatted: String
        get() {
            val time: LocalTime = searchDate.toLocalTime()
            // Uses the short localized time style with the ISO chronology, giving for example
            // 14:05 or 2:05 PM depending on the locale.
            val formatter = DateTimeFormatterBuilder()
                .appendLocalized(null, FormatStyle.SHORT)
                .toFormatter()
                .withChronology(IsoChronology.INSTANCE)
                .withLocale(Locale.getDefault())
            return time.format(formatter)
        }

    fun onSearch() {
        if (startPlace == null || endPlace == null) {
            routeScreen.showError(R.string.missing_route_start_end_error)
            return
        }

        // The limit applies only when the premium in-app offer is enabled and the user is not
        // premium. The count goes up when the search starts, before any result arrives. The new
        // limit is sent in the background, and a failure there is only recorded.
        if (premiumManager.isPremiumInAppEnabled && !premiumManager.isPremium()) {
            if (!freemiumLimitManager.canSearchRoute()) {
                routeScreen.showPaywall()
                return
            } else {
                val limit = freemiumLimitManager.freemiumLimit
                limit.clickedRouteSearch = limit.clickedRouteSearch + 1L
                freemiumLimitManager.setRouteSearchCount(limit.clickedRouteSearch)
                freemiumLimitManager.limitService
                    .sendLimit(freemiumLimitManager.freemiumLimit, freemiumLimitManager.readLimitType())
                    .subscribe({}, { FirebaseCrashlytics.getInstance().recordException(it) })
            }
        }

        // Local copies let the rest of the method use non-null places even though the fields are
        // mutable.
        val origin = startPlace ?: return
        val destination = endPlace ?: return

        // Exactly one of these is non-null, which satisfies the two checks below.
        val departure = if (departureSearch) searchDate else null
        val arrival = if (!departureSearch) searchDate else null

        // toMutableList makes a copy, so adding the ban-type filter does not change the stored
        // filters. Showing these bans sends every BanType; hiding them sends only the city ban
        // types.
        val filters = filtersStorage.getFilters().filters.toMutableList()
        if (showIxsaLixBans) {
            filters.add(BanTypeFilter(BanType.values().toList()))
            logEvent("routes_search_with_eco_city")
        } else {
            filters.add(BanTypeFilter(PremiumState.cityBanTypes))
            logEvent("routes_search_without_eco_city")
        }
        val wrapper = FiltersWrapper(filters)
        val params = RouteSearchParams(
            origin.gpsCoordinates, destination.gpsCoordinates, departure, arrival, wrapper)

        if (params.departureTime == null && params.arrivalTime == null) {
            throw IllegalArgumentException("You need to provide departure or arrival time")
        }
        if (params.departureTime != null && params.arrivalTime != null) {
            throw IllegalArgumentException("You need to provide only departure or arrival time")
        }

        // A CombinedTonnageFilter's parts win over standalone tonnage filters. A missing tonnage
        // becomes 0.0, ADR defaults to true, and ban types map to DTOs by name. For example, with
        // no combined filter and a lone TonnageGvmFilter of 7.5, the request gets tonnage 7.5,
        // axis 0.0 and trailer 0.0.
        val routeFilter = params.filter?.let { filter ->
            val filterList = (filter as? FiltersWrapper)?.filters ?: listOf(filter)
            val combined = filterList.filterIsInstance<CombinedTonnageFilter>().firstOrNull()
            val gvmTonnage = (combined?.tonnageGvmFilter
                ?: filterList.filterIsInstance<TonnageGvmFilter>().firstOrNull())?.tonnage ?: 0.0
            val axisTonnage = (combined?.tonnageAxisFilter
                ?: filterList.filterIsInstance<TonnageAxisFilter>().firstOrNull())?.tonnage ?: 0.0
            val trailerTonnage = (combined?.tonnageTrailerFilter
                ?: filterList.filterIsInstance<TonnageTrailerFilter>().firstOrNull())?.tonnage ?: 0.0
            val adr = filterList.filterIsInstance<AdrFilter>().firstOrNull()?.enabled ?: true
            val banTypes = (filterList.filterIsInstance<BanTypeFilter>().firstOrNull()?.type ?: emptyList())
                .map { BanTypeDto.valueOf(it.name) }
            RouteFilter(
                adr = adr,
                tonnage = gvmTonnage,
                tonnageAxis = axisTonnage,
                tonnageTrailer = trailerTonnage,
                banTypes = banTypes,
            ).copy(
                arrival = routeRepository.formatTime(params.arrivalTime),
                departure = routeRepository.formatTime(params.departureTime),
            )
        } ?: RouteFilter(
            arrival = routeRepository.formatTime(params.arrivalTime),
            departure = routeRepository.formatTime(params.departureTime),
        )

        // Reuse a running search for the same parameters, else emit the last result first and fall back to the API
        val pending = routeRepository.pendingSearch
        // A running search whose parameters compare equal is shared as it is, so it makes no
        // second request.
        val routesSingle = if (pending != null && pending.first == params) {
            pending.second
        } else {
            val lastResult = routeRepository.routesCache.lastResult
            // A matching last result is emitted first. concat subscribes to the API call only
            // after this Maybe completes empty, and firstOrError stops at the first item, so a
            // cache hit makes no network call.
            val cachedRoutes = if (lastResult != null && lastResult.first == params) {
                Maybe.just(lastResult.second)
            } else {
                Maybe.empty()
            }
            // Successful API results replace the repository's last result, keyed by these
            // parameters.
            val newSingle = routeRepository.routesApi
                .getRoutes(RouteRequest(listOf(params.from.toLatLng(), params.to.toLatLng()), routeFilter))
                .map { response -> response.routes }
                .map { routeDtos -> routeRepository.toRoutes(routeDtos) }
                .doOnSuccess { foundRoutes -> routeRepository.routesCache.lastResult = params to foundRoutes }
            // cache() lets every subscriber share one run. The search stays registered as pending
            // until it ends either way, when doFinally clears it.
            Maybe.concat(cachedRoutes, newSingle.toMaybe())
                .firstOrError()
                .doFinally { routeRepository.pendingSearch = null }
                .cache()
                .also { routeRepository.pendingSearch = params to it }
        }

        // Removing the previous search from the CompositeDisposable also disposes it, so a slower
        // older result cannot overwrite the new one.
        searchDisposable?.let(disposable::remove)
        disposable.add(
            routesSingle
                .map { routes -> routes.sortedWith(RouteComparator()) }
                .applySchedulers()
                .doOnSubscribe {
                    // Loading is set before the list is cleared, so setRoutes keeps the empty view
                    // hidden. It is then hidden explicitly as well.
                    loading = true
                    setRoutes(emptyList())
                    isEmptyView = false
                }
                .doFinally { loading = false }
                .subscribe({ foundRoutes ->
                    setRoutes(foundRoutes)
                }, { error ->
                    when (error) {
                        is SocketTimeoutException -> routeScreen.showError(R.string.poor_connection_error)
                        is HttpException -> when (error.code()) {
                            // A 400 means no route could be found, a 401 sends the user to log in,
                            // and a 403 means the feature is unavailable. Any other status, or any
                            // other error, shows the general connection message.
                            400 -> routeScreen.showError(R.string.failed_to_determine_route)
                            401 -> routeScreen.showLogin()
                            403 -> routeScreen.showError(R.string.route_feature_unavailable_message)
                            else -> routeScreen.showError(R.string.connection_error)
                        }
                        else -> routeScreen.showError(R.string.connection_error)
                    }
                })
                .also { searchDisposable = it }
        )

        // The analytics event reads the stored tonnage and ADR filters, not the routeFilter built
        // above, and includes only the gross and trailer tonnage.
        val tonnageFilter = filtersStorage.getTonnageFilter()
        val eventParams = LinkedHashMap<String, Any>()
        eventParams["origin"] = origin.label
        eventParams["destination"] = destination.label
        eventParams["departureSearch"] = departureSearch
        eventParams["date"] = "$searchDateFormatted $searchTimeFormatted"
        eventParams["gvmTonnage"] = tonnageFilter.tonnageGvmFilter.tonnage
        eventParams["trailerTonnage"] = tonnageFilter.tonnageTrailerFilter.tonnage
        eventParams["adr"] = filtersStorage.getAdrFilter().enabled
        logEvent("routes_search", eventParams)
    }

    /** The screen, as the route toolbars' bindings open its pickers and go back through it. */
    @JvmField val navigation: RouteScreen = routeScreen

    /** Puts the destination at the start and the start at the destination. */
    fun swapLocations() {
        // ownLocation follows the place that becomes the start. Either side may be null, which
        // gives an empty label.
        val start = startPlace
        val end = endPlace
        startPlace = end
        startLocationLabel = end?.label ?: ""
        ownLocation = end?.userLocation ?: false
        endPlace = start
        endLocationLabel = start?.label ?: ""
    }

    /** The forms the options toolbar's binding reads and calls. */
    fun selectFrom(departure: Boolean) { departureSearch = departure }
    /**
     * These aliases expose the model's actions and values under the names the options toolbar's
     * binding uses.
     */
    fun toggleEcoFilter() = toggleShowIxsaLix()
    fun onApplyClick() = onSearch()
    fun getSelectedDateTime(): LocalDateTime = searchDate
    fun getValueText() = searchTimeFormatted
    fun getSubtitleText() = searchDateFormatted
    fun isEcoFilterEnabled() = showIxsaLixBans
    fun isFromSelected() = departureSearch
    fun isBusy() = loading
}
