/*
 * Shows the countries as a grid of flags. Callers fill the public list and notify the adapter
 * themselves. Each bind builds a fresh item model from the country, its flag drawable and the
 * listener's selectCountry as tap handler.
 */
package app.countries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CountryItemBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.countries.model.Country

/**
 * The all-countries flag grid: every flag full size, without check marks; a tap selects the
 * country.
 */
class CountriesAdapter(private val context: Context, private val listener: CountriesListener) :
    RecyclerView.Adapter<CountriesAdapter.CountryHolder>() {

    /**
     * The caller owns and fills this list; a change shows only after the adapter is notified.
     */
    val countries = mutableListOf<Country>()

    class CountryHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryHolder(
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_country, parent, false)
    )

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        val country = countries[position]
        holder.binding.setViewModel(CountryItemViewModel(country, ContextCompat.getDrawable(context, country.flag), true, false, listener::selectCountry))
        // Applies the new model at once, so a recycled holder does not keep the previous country's
        // flag until the next frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = countries.size
}
