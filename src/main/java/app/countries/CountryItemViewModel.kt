package app.countries

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.countries.model.Country

/**
 * One flag of a country grid: selected flags are drawn full size, and flagVisible shows the check
 * mark over them.
 */
open class CountryItemViewModel(
    @JvmField val country: Country,
    @JvmField val flagDrawable: Drawable?,
    @JvmField var selected: Boolean,
    @JvmField var flagVisible: Boolean,
    @JvmField val listener: Listener
) : BaseObservable() {

    fun interface Listener {
        fun onCountrySelected(country: Country)
    }
}
