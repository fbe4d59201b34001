package filters

import app.countries.CountryFlags
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import storage.FiltersStorage

/** The countries screen reads its one-country filters from the filters storage. */
typealias FilterHelper = FiltersStorage

/** Keeps the bans of one country: every other known country is banned from the list. */
fun FilterHelper.filterFor(code: String): Filter =
    CountriesFilter(CountryFlags().countryCodes.filter { it != code })
