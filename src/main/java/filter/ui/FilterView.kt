/*
 * Screen contract for the filter: picking countries, showing the selected ones, displaying a given
 * Filter, and closing the screen.
 */
package filter.ui

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.countries.model.Country

interface FilterView {
    fun showCountryPicker()
    fun showCountries(countries: List<Country>, selectedItems: List<String>)
    fun showSelectedItems(shortNames: List<String>)
    fun showFilter(filter: Filter)
    fun dismiss()
}
