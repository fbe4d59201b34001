/*
 * Backs the filter screen: it holds the country selection, engine types and emission class, and
 * merges them with the filters from filterRepository into one FiltersWrapper. Saved or restored
 * filters come in through loadBannedCountries, which keeps only the banned country codes. onStart
 * loads the country list, and applyCountrySelection then sets selectedCountryCodes to every
 * country minus the banned ones. buildCountriesFilter works the other way, storing the unselected
 * countries as banned. applyFilter saves every part to filtersStorage preferences, logs analytics
 * and hands the wrapper to the view, while buildFiltersWrapper builds the same wrapper without
 * saving.
 */
package com.fendelio.s.eltelio.bans.filter

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.EngineFilter
import com.fendelio.s.eltelio.bans.filter.model.EuroEmissionClassFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.fendelio.s.eltelio.countries.model.Country
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import countrylist.CountryToggleListener
import extensions.applySchedulers
import extensions.bindable
import filter.ui.FilterEditorViewModel
import filter.ui.FilterView
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import analytics.AnalyticsLogger
import app.premium.PremiumState
import state.StateHolder
import storage.FiltersStorage

class FilterViewModel(
    @JvmField val filterRepository: FilterEditorViewModel,
    val view: FilterView,
    private val filtersStorage: FiltersStorage,
    private val countryProvider: CountryProvider,
    private val premiumManager: PremiumState,
    private val limitManager: FreemiumLimitManager
) : BaseObservable(), CountryToggleListener, StateHolder<Filter> {

    private val engineTypes = mutableListOf<EngineType>()
    private var emissionClass: EmissionClass = EmissionClass.NONE
    var selectedCountryCodes: MutableList<String> = mutableListOf()
    /**
     * Codes from the last loaded or restored CountriesFilter; they are kept so the selection can
     * be rebuilt whenever the country list arrives after the filter.
     */
    private var bannedCountryCodes: List<String> = mutableListOf()
    val countries: MutableList<Country> = arrayListOf()
    /**
     * Starts as an empty disposable so the first onStart can dispose it without a check.
     */
    private var loadDisposable: Disposable = EmptyDisposable.INSTANCE

    /**
     * Each bindable reads its initial value from premiumManager, limitManager or filtersStorage
     * once, when the model is built.
     */
    @get:Bindable
    var loading by bindable(this, false)
    @get:Bindable
    var isEnabledAds by bindable(this, premiumManager.isAdsEnabled)
        private set
    @get:Bindable
    var isEcoFilterAvailable by bindable(this, limitManager.canSelectIxsaLix())
        private set
    @get:Bindable
    var enabledIxsaLixFilter
            by bindable(this, limitManager.canSelectIxsaLix() && filtersStorage.isIxsaLixFilterSaved)
    @get:Bindable
    var useNativeAds by bindable(this, premiumManager.usesNativeAds)
        private set

    init {
        // Without any of the three premium flags, every saved filter preference is cleared; this
        // runs before loadFilter, so the load happens after the clear.
        if (!premiumManager.isPremium && !premiumManager.isIxsaLixPremium && !premiumManager.isPlatinum) {
            filtersStorage.preferences.edit().clear().apply()
        }
        loadBannedCountries(filtersStorage.loadFilter())
    }

    override fun buildFiltersWrapper(): Filter {
        // Passing false builds every part without writing it to preferences, unlike applyFilter.
        val filters = filterRepository.createFiltersWrapper(false).filters.toMutableList().apply {
            add(buildCountriesFilter(false))
            // Engine and emission filters are added only when eco-city is allowed and its saved
            // flag is set, not when the bindable enabledIxsaLixFilter is set.
            if (limitManager.canSelectIxsaLix() && filtersStorage.isIxsaLixFilterSaved) {
                add(buildEngineFilter(false))
                add(buildEmissionClassFilter(false))
            }
        }
        return FiltersWrapper(filters)
    }

    override fun restoreFilter(data: Filter) {
        // Banned countries are taken first so the country list shows the restored selection; the
        // rest of the filter goes to filterRepository.
        loadBannedCountries(data)
        filterRepository.applyFilter(data)
    }

    fun setEngineTypes(engineTypes: List<EngineType>) {
        // An empty list logs one filter_no_engine_type event; otherwise one event is logged per
        // type, named after it.
        if (engineTypes.isEmpty()) {
            AnalyticsLogger.logEvent("filter_no_engine_type", LinkedHashMap(), null)
        } else {
            engineTypes.forEach {
                AnalyticsLogger.logEvent("filter_engine_type_${it.name}", LinkedHashMap(), null)
            }
        }
        // The types are copied into the model's own list, so later changes to the caller's list
        // don't reach it.
        this.engineTypes.apply {
            clear()
            addAll(engineTypes)
        }
    }

    fun setEmissionClass(emissionClass: EmissionClass) {
        AnalyticsLogger.logEvent("filter_emission_class_${emissionClass.name}", LinkedHashMap(), null)
        this.emissionClass = emissionClass
    }

    override fun onStart() {
        loading = true
        loadDisposable.dispose()
        // The subscription replaces the whole countries list, clears loading and derives the
        // selection again from bannedCountryCodes, so toggles made before a reload are replaced by
        // the banned-list selection.
        loadDisposable = countryProvider.countriesSource()
            .applySchedulers().subscribe { loadedCountries ->
                loading = false
                countries.clear()
                countries.addAll(loadedCountries)
                applyCountrySelection()
            }
    }

    override fun onStop() {
        // Disposing stops a pending load from touching countries or the view after the screen
        // stops.
        loadDisposable.dispose()
    }

    fun toggleIxsaLixFilter() {
        // When eco-city can't be selected, the switch is forced off and the screen is dismissed,
        // with nothing written to preferences.
        if (limitManager.canSelectIxsaLix()) {
            enabledIxsaLixFilter = !enabledIxsaLixFilter
            filtersStorage.preferences.edit()
                .putBoolean("enabled_eco_city_filter", enabledIxsaLixFilter)
                .apply()
        } else {
            enabledIxsaLixFilter = false
            view.dismiss()
        }
    }

    override fun toggleCountry(country: Country) {
        // With the freemium flag set and no premium, a tap replaces the selection with that one
        // country; otherwise it toggles the country in or out. Example: with selection [A, B],
        // tapping C gives [C] in the first case and [A, B, C] in the second.
        if (!premiumManager.isPremium &&
            premiumManager.premiumStorage.preferences.getBoolean("one_or_all_country_in_freemium", false)
        ) {
            selectedCountryCodes.clear().also { selectedCountryCodes.add(country.code) }
        } else {
            if (selectedCountryCodes.contains(country.code)) {
                selectedCountryCodes.remove(country.code)
            } else {
                selectedCountryCodes.add(country.code)
            }
        }
        view.showSelectedItems(selectedCountryCodes)
    }

    fun buildCountriesFilter(saveToPreferences: Boolean): Filter {
        // Every country that is not selected is stored as banned.
        val allCountries = countries.toCountryCodes().apply {
            removeAll(selectedCountryCodes)
        }
        return CountriesFilter(allCountries).apply {
            if (saveToPreferences) {
                val json = filtersStorage.moshi
                    .adapter(CountriesFilter::class.java).toJson(this)
                filtersStorage.preferences.edit()
                    .putString("countries_filter", json)
                    .apply()
            }
        }
    }

    fun buildEmissionClassFilter(savePreference: Boolean): Filter {
        return EuroEmissionClassFilter(emissionClass).apply {
            if (savePreference) {
                // The emission class is stored by its enum name, not as JSON.
                filtersStorage.preferences.edit()
                    .putString("euro_emission_class_filter", emissionClass.name)
                    .apply()
            }
        }
    }

    fun buildEngineFilter(savePreference: Boolean): Filter {
        return EngineFilter(engineTypes).apply {
            if (savePreference) {
                val json = filtersStorage.moshi
                    .adapter(EngineFilter::class.java).toJson(this)
                filtersStorage.preferences.edit()
                    .putString("engine_filter", json)
                    .apply()
            }
        }
    }

    /**
     * Returns a new mutable list, so callers can remove codes without touching countries.
     */
    fun List<Country>.toCountryCodes() = map { it.code }.toMutableList()

    fun applyCountrySelection() {
        // Example: for countries A, B and C with banned [B], the selection is [A, C]; an empty
        // banned list selects every country.
        selectedCountryCodes = countries.toCountryCodes()
        selectedCountryCodes.removeAll(bannedCountryCodes)
        view.showCountries(countries, selectedCountryCodes)
    }

    fun loadBannedCountries(filter: Filter) {
        // A bare filter is treated as a one-item list; only the first CountriesFilter counts, and
        // if there is none, nothing is banned.
        val filters = if (filter is FiltersWrapper) {
            filter.filters
        } else {
            listOf(filter)
        }
        val countriesFilter = filters.filterIsInstance<CountriesFilter>().firstOrNull()
        bannedCountryCodes = countriesFilter?.bannedCountries ?: emptyList()
        // Before the countries load, the onStart subscription applies the selection later.
        if (countries.isNotEmpty()) {
            applyCountrySelection()
        }
    }

    /**
     * The apply button: without a selected country the view asks for one; otherwise every part of
     * the filter is built and saved, the shorter of the selected / unselected country lists is
     * tracked, and the filter goes back to the list.
     */
    fun applyFilter() {
        if (selectedCountryCodes.isEmpty()) {
            view.showCountryPicker()
            return
        }
        // Builds the same parts as buildFiltersWrapper, but true makes each part save itself to
        // preferences.
        val filters = filterRepository.createFiltersWrapper(true).filters.toMutableList<Filter>().apply {
            add(buildCountriesFilter(true))
            if (limitManager.canSelectIxsaLix() && filtersStorage.isIxsaLixFilterSaved) {
                add(buildEngineFilter(true))
                add(buildEmissionClassFilter(true))
            }
        }
        // The shorter list is logged: with 10 countries and 3 selected, 7 unselected is more than
        // 3, so the selected codes are sent; on a tie, the unselected list is used.
        val unselected = countries.toCountryCodes().apply { removeAll(selectedCountryCodes) }
        if (unselected.size > selectedCountryCodes.size) {
            trackFilterApplied("selected_countries", selectedCountryCodes)
        } else {
            trackFilterApplied("unselected_countries", unselected)
        }
        view.showFilter(FiltersWrapper(filters))
    }

    fun trackFilterApplied(key: String, selectedCountryCodes: List<String>) {
        val joinedCountries =
            selectedCountryCodes.sorted().joinToString(",").let { countries: String ->
                if (countries.isEmpty()) {
                    "none"
                } else {
                    countries
                }
            }
        val event = AnalyticsEvent.Builder("filters_apply_filter").apply {
            addParam(key, joinedCountries)
            // filterRepository adds its own parameters to the same event.
            filterRepository.fillAnalyticsParams(this)
        }.build()
        Analytics.track(event)
    }

    /** The injector reads it to have the class initialised before the model is built. */
    companion object

    /** The eco-city switch's state under the name the filter screen's binding reads. */
    val isIxsaLixFilterEnabled: Boolean
        get() = enabledIxsaLixFilter
}
