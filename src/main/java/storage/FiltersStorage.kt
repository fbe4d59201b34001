package storage

import android.content.SharedPreferences
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.EngineFilter
import com.fendelio.s.eltelio.bans.filter.model.EuroEmissionClassFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.CombinedTonnageFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.MAX_TONNAGE_VALUE
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageAxisFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageGvmFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageTrailerFilter
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.threeten.bp.LocalTime
import java.util.Date

/**
 * The ban filters the user saved, in preferences: countries and engine types as JSON, hours
 * filters as a JSON list, the Euro class by name, ADR and the eco-city switch as booleans and
 * each tonnage as the bits of a double. The filter screens write the keys, this reads them back.
 */
class FiltersStorage(@JvmField val preferences: SharedPreferences) {

    /** Reads and writes the stored filters' JSON. */
    val moshi: Moshi = Moshi.Builder().add(FilterJsonAdapters).add(KotlinJsonAdapterFactory()).build()

    /** Whether the eco-city filters (engine types and Euro class) are switched on. */
    val isIxsaLixFilterSaved: Boolean
        get() = preferences.getBoolean("enabled_eco_city_filter", false)

    fun isEnabled() = isIxsaLixFilterSaved

    /** Countries, tonnage and ADR, plus engine types and Euro class while eco-city is on. */
    fun getFilters(): FiltersWrapper {
        val filters = mutableListOf(getCountriesFilter(), getTonnageFilter(), getAdrFilter())
        if (isIxsaLixFilterSaved) {
            filters.add(getEngineFilter())
            filters.add(getEmissionClassFilter())
        }
        return FiltersWrapper(filters)
    }

    fun getFilter(): Filter = getFilters()

    fun loadFilter(): Filter = getFilters()

    fun currentFilter(): Filter = getFilters()

    /** The hours filters saved per country and day; none when nothing is stored. */
    fun hoursFilters(): FiltersWrapper {
        val json = preferences.getString("hours_filter", null)
        val type = Types.newParameterizedType(List::class.java, HoursRangeFilter::class.java)
        val filters = if (json.isNullOrEmpty()) null else moshi.adapter<List<HoursRangeFilter>>(type).fromJson(json)
        return FiltersWrapper(filters.orEmpty())
    }

    fun loadFilters() = hoursFilters()

    fun read() = hoursFilters()

    val hoursFiltersWrapper: FiltersWrapper
        get() = hoursFilters()

    /** No banned country when nothing is stored. */
    private fun getCountriesFilter(): CountriesFilter =
        fromJson("countries_filter", CountriesFilter::class.java) ?: CountriesFilter(emptyList())

    /** Every engine type when nothing is stored. */
    fun getEngineFilter(): EngineFilter =
        fromJson("engine_filter", EngineFilter::class.java) ?: EngineFilter(emptyList())

    fun getEmissionClassFilter(): EuroEmissionClassFilter {
        val name = preferences.getString("euro_emission_class_filter", null)
        return EuroEmissionClassFilter(name?.let { EmissionClass.valueOf(it) } ?: EmissionClass.NONE)
    }

    /** Up to the maximum tonnage each, when nothing is stored. */
    fun getTonnageFilter() = CombinedTonnageFilter(
        TonnageGvmFilter(getDouble("gvm_filter", MAX_TONNAGE_VALUE)),
        TonnageTrailerFilter(getDouble("trailer_filter", MAX_TONNAGE_VALUE)),
        TonnageAxisFilter(getDouble("axis_filter", MAX_TONNAGE_VALUE))
    )

    /** ADR bans are shown unless switched off. */
    fun getAdrFilter() = AdrFilter(preferences.getBoolean("adr_filter", true))

    fun putDouble(key: String, value: Double) {
        preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()
    }

    private fun getDouble(key: String, default: Double): Double =
        if (preferences.contains(key)) java.lang.Double.longBitsToDouble(preferences.getLong(key, 0L)) else default

    private fun <T> fromJson(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { moshi.adapter(type).fromJson(it) }

    /** Days as epoch milliseconds, hours as ISO times. */
    private object FilterJsonAdapters {
        @ToJson
        fun dateToJson(date: Date) = date.time

        @FromJson
        fun dateFromJson(time: Long) = Date(time)

        @ToJson
        fun timeToJson(time: LocalTime) = time.toString()

        @FromJson
        fun timeFromJson(time: String): LocalTime = LocalTime.parse(time)
    }
}
