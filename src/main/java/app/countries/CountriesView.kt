/*
 * What a countries screen shows: a country list, or ban details for a filter.
 */
package app.countries

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.countries.model.Country

interface CountriesView {
    fun showCountries(countries: List<Country>)
    fun openBanDetails(filter: Filter)
}
