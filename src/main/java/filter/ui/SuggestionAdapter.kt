/*
 * Shows a list of CountryItem view models as data-bound rows; CountryItemMapper reads this
 * adapter's context and listener when it builds the items.
 */
package filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CountryItemBinding
import com.fendelio.s.eltelio.R
import countrylist.CountryItem
import countrylist.CountryToggleListener

/**
 * The filter's grid of country flags; a tap toggles the country.
 */
class SuggestionAdapter(val context: Context, val listener: CountryToggleListener) :
    RecyclerView.Adapter<SuggestionAdapter.ItemHolder>() {

    /**
     * Callers change this list directly and the adapter does not watch it, so a change shows only
     * after a notify call.
     */
    val items = mutableListOf<CountryItem>()

    class ItemHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_country, parent, false)
    )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.setViewModel(items[position])
        // Applies the bindings at once, so a recycled row shows its new item before it is
        // measured.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
