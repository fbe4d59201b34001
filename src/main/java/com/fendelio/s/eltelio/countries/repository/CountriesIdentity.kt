/*
 * Returns the list unchanged, so flattenAsObservable can emit the countries one by one for
 * sorting.
 */
package com.fendelio.s.eltelio.countries.repository

import com.fendelio.s.eltelio.countries.model.Country

class CountriesIdentity : io.reactivex.functions.Function<List<Country>, List<Country>> {
    override fun apply(countries: List<Country>): List<Country> {
        return countries
    }
}
