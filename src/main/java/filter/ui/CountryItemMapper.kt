package filter.ui

import androidx.core.content.ContextCompat
import com.fendelio.s.eltelio.countries.model.Country
import countrylist.CountryItem
import io.reactivex.functions.Function

/** Builds the grid item of a country, selected when its code is in the selection. */
class CountryItemMapper(private val adapter: SuggestionAdapter, private val selection: List<String>) : Function<Country, CountryItem> {

    override fun apply(country: Country) =
        CountryItem(country, ContextCompat.getDrawable(adapter.context, country.flag), selection, adapter.listener::toggleCountry)
}
