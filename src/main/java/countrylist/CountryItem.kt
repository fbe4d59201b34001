package countrylist

import android.graphics.drawable.Drawable
import app.countries.CountryItemViewModel
import com.fendelio.s.eltelio.countries.model.Country

/**
 * A flag of the filter's country grid: a selected country is drawn full size with its check mark.
 */
class CountryItem(country: Country, flag: Drawable?, selection: List<String>, listener: Listener) :
    CountryItemViewModel(country, flag, country.code in selection, country.code in selection, listener) {

    fun updateSelection(selection: List<String>) {
        selected = country.code in selection
        flagVisible = selected
        notifyChange()
    }
}
