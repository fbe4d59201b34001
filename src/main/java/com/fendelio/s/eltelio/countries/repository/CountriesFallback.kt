/*
 * Error handler for the cache read in countriesSource: whatever the error, it substitutes the list
 * rebuilt by countriesFromRepository.
 */
package com.fendelio.s.eltelio.countries.repository

import com.fendelio.s.eltelio.countries.model.Country
import io.reactivex.Single

class CountriesFallback(private val provider: CountryProvider) : io.reactivex.functions.Function<Throwable, Single<List<Country>>> {
    override fun apply(error: Throwable): Single<List<Country>> {
        return provider.countriesFromRepository()
    }
}
