/*
 * Supplies the country list: the cached list if present, otherwise one rebuilt from the
 * CountryFlags codes and stored to the cache, sorted by name on every read.
 */
package com.fendelio.s.eltelio.countries.repository

import app.cache.CountriesCache
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.countries.model.Country
import app.countries.CountryFlags
import io.reactivex.Observable
import io.reactivex.Single
import java.util.NoSuchElementException

class CountryProvider(
        val countriesCache: CountriesCache,
        val countryHelper: CountryFlags
) {
    /**
     * Deferred so the cache is read at subscription time; any error from that read switches to the
     * rebuild, and the rebuilt list is cached before sorting, so every read sorts again.
     */
    fun countriesSource(): Single<List<Country>> = Single.defer {
        // cached list first, rebuilt from the country codes when the cache is empty
        Single.fromCallable { countriesCache.countries ?: throw NoSuchElementException() }
            .onErrorResumeNext(CountriesFallback(this))
            .flattenAsObservable(CountriesIdentity())
            .sorted(CountryNameComparator())
            .toList()
    }

    fun countriesFromRepository(): Single<List<Country>> = Single.defer {
        Observable.fromIterable(countryHelper.countryCodes)
            .map(CountryCodeMapper(this))
            .toList()
            .doOnSuccess(CountriesCacheStore(this))
    }

    /**
     * The fallback uses blockingGet, which blocks the calling thread until the list is built.
     */
    fun countCountries(): Int {
        return try {
            // get count from cache if present
            (countriesCache.countries ?: throw NoSuchElementException()).size
        } catch (e: NoSuchElementException) {
            // generate list and save to cache as side-effect
            countriesSource().blockingGet().size
        }
    }

    /**
     * Support is an exact match against countryCodes while the flag lookup uppercases: for "de"
     * with a flag under "DE", the flag is found but support needs "de" itself listed; a missing or
     * null flag gives ic_unsupported_country.
     */
    fun createCountry(countryCode: String): Country {
        val isSupported = countryHelper.countryCodes.contains(countryCode)
        val flagResId = if (countryHelper.flagsByCode.containsKey(countryCode.uppercase())) {
            countryHelper.flagsByCode.get(countryCode.uppercase()) ?: R.drawable.ic_unsupported_country
        } else {
            R.drawable.ic_unsupported_country
        }
        return Country(countryCode, isSupported, flagResId)
    }
}
