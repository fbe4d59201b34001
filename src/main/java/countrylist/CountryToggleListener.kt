package countrylist

import com.fendelio.s.eltelio.countries.model.Country

interface CountryToggleListener {
    fun toggleCountry(country: Country)
}
