/*
 * Turns each code emitted in countriesFromRepository into a Country through the provider's
 * createCountry.
 */
package com.fendelio.s.eltelio.countries.repository

import com.fendelio.s.eltelio.countries.model.Country

class CountryCodeMapper(private val provider: CountryProvider) : io.reactivex.functions.Function<String, Country> {
    override fun apply(countryCode: String): Country {
        return provider.createCountry(countryCode)
    }
}
