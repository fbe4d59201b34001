/*
 * Binds CountryItem entries into country row layouts and gives every row the same shared click
 * listener.
 */
package routes

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.fendelio.s.eltelio.R
import common.MultiTypeAdapter
import app.databinding.CircleItemBaseBinding

class CountriesOnRouteAdapter : MultiTypeAdapter() {

  override fun bind(binding: ViewDataBinding, item: Any) {
    // These casts throw ClassCastException if the adapter is given another binding type or item
    // type.
    binding as CircleItemBaseBinding
    item as CountryItem
    binding.setItemModel(item)
    binding.root.setOnClickListener(CountryClickListener.listener)
  }

  override fun createBinding(group: ViewGroup): ViewDataBinding =
    inflate<CircleItemBaseBinding>(group, R.layout.country_on_route_item)
}
