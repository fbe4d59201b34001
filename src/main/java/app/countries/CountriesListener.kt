/*
 * Receives the country tapped in CountriesAdapter's flag grid.
 */
package app.countries

import com.fendelio.s.eltelio.countries.model.Country

interface CountriesListener {
    fun selectCountry(country: Country)
}
