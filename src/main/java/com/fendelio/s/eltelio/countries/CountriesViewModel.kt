/*
 * Backs the country list screen: onStart loads the sorted countries once from CountryProvider,
 * keeps them in memory and hands CountriesView the ones whose names contain the query. The
 * bindable loading flag is raised while the load subscription runs. Only the query is saved;
 * restoreState puts it back, notifies the binding and refilters whatever has loaded. Choosing a
 * country records an analytics event and asks the view to open ban details filtered to that code.
 */
package com.fendelio.s.eltelio.countries

import com.fendelio.s.eltelio.BR
import app.analytics.AnalyticsEvent
import analytics.track
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.countries.model.Country
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import core.LiveState
import app.countries.CountriesListener
import app.countries.CountriesView
import extensions.applySchedulers
import extensions.bindable
import filters.FilterHelper
import filters.filterFor
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.Functions
import app.premium.PremiumState
import kotlin.reflect.KProperty

class CountriesViewModel(private val countryProvider: CountryProvider,
                         private val view: CountriesView,
                         premiumManager: PremiumState,
                         private val filterHelper: FilterHelper) : BaseObservable(),
                                                                   CountriesListener,
                                                                   LiveState<Parcelable> {

    private var started = false
    /**
     * Plain property: assigning it neither notifies the binding nor refilters, so callers follow
     * it with filterCountries.
     */
    var query: String = ""

    /**
     * Starts as an empty disposable so onStart and onStop can dispose it before any load has run.
     */
    private var loadDisposable: Disposable = EmptyDisposable.INSTANCE
    /**
     * Full unfiltered list; filled only by the load's success, which adds to it once because
     * started then blocks further loads.
     */
    private val countries = arrayListOf<Country>()

    /** The loading flag's delegate, under the name the load's finally action sets it by. */
    @JvmField val refreshing = bindable(this, false)
    var isLoading: Boolean by refreshing
    var isPremium: Boolean by bindable(this, premiumManager.isPremium())

    override fun onStart() {
        // started turns true only on success, so after a failed or stopped load the next onStart
        // tries again.
        if (!started) {
            loadDisposable.dispose()
            loadDisposable = applySchedulers(countryProvider.countriesSource())
                    .doOnSubscribe {
                        isLoading = true
                    }
                    .doFinally {
                        // Also runs when onStop disposes a pending load, so the flag does not stay
                        // raised.
                        isLoading = false
                    }
                    .subscribe({
                        countries.addAll(it)
                        started = true
                        filterCountries()
                    }, Functions.ERROR_CONSUMER)
        }
    }

    override fun onStop() {
        loadDisposable.dispose()
    }

    override fun saveState(): Parcelable {
        return CountriesViewModelState(query)
    }

    override fun restoreState(parcelable: Parcelable) {
        val data = parcelable as CountriesViewModelState
        query = data.query
        // data binding id of the query property
        notifyPropertyChanged(BR.query)

        // Before the first load succeeds the list is empty and the view gets nothing; the load's
        // success filters again with the restored query.
        filterCountries()
    }

    override fun selectCountry(country: Country) {
        val params = LinkedHashMap<String, String>()
        params["country"] = country.code
        track(AnalyticsEvent("filter_country", params, null))

        view.openBanDetails(filterHelper.filterFor(country.code))
    }

    /**
     * Case-insensitive substring match on the name: query "ger" becomes "GER" and keeps Germany
     * and Algeria; an empty query keeps every country.
     */
    fun filterCountries() {
        val query = this.query.uppercase()
        val filteredCountries = countries.filter {
            it.name.uppercase().contains(query)
        }

        view.showCountries(filteredCountries)
    }

    @Suppress("ArrayInDataClass")
    data class CountriesViewModelState(val query: String) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes only the query; createFromParcel reads that one string back, and its !! holds
         * because query is non-null when written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.query)
        }

        class CountriesViewModelStateCreator : Parcelable.Creator<CountriesViewModelState> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CountriesViewModelState(
                        readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CountriesViewModelState>(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CountriesViewModelState> = CountriesViewModelStateCreator()
        }
    }

    companion object {
        /** The delegated properties, in the order the delegates are called with them. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(CountriesViewModel::isLoading)
    }
}
