/*
 * Wraps a Country with a mutable flag that says whether it is selected.
 */
package routes

import com.fendelio.s.eltelio.countries.model.Country

class CountryItem(val country: Country, var selected: Boolean)
