/*
 * Success side-effect of countriesFromRepository that stores a new ArrayList copy of the built
 * list in the provider's cache.
 */
package com.fendelio.s.eltelio.countries.repository

import com.fendelio.s.eltelio.countries.model.Country

class CountriesCacheStore(private val provider: CountryProvider) : io.reactivex.functions.Consumer<List<Country>> {
    override fun accept(countries: List<Country>) {
        provider.countriesCache.countries = ArrayList(countries)
    }
}
