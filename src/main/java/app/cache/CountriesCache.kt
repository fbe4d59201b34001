package app.cache

import android.content.Context
import com.fendelio.s.eltelio.countries.model.Country

/**
 * Keeps the list of countries once it is built from the known codes, for the life of the
 * process; null until then.
 */
class CountriesCache(@Suppress("UNUSED_PARAMETER") context: Context) {

    var countries: ArrayList<Country>? = null
}
