package app.cache

import android.content.Context
import com.fendelio.s.eltelio.countries.model.Country

/**
 * Keeps the built country list in memory for the life of the process; null until first built.
 */
class CountriesCache(@Suppress("UNUSED_PARAMETER") context: Context) {

    var countries: List<Country>? = null
}
