/*
 * Shows route rows and ad rows in one list. Items whose route equals Route.EMPTY_FOR_ADS use view
 * type 1 and AdBinding2; all other items use type 2 route_item rows, each with a nested country
 * list. Binding fills the row, flushes pending bindings and then rewinds the nested list.
 */
package routes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.roads.model.Route
import common.MultiTypeAdapter
import common.ResourceProvider
import app.core.AdsUtils
import app.databinding.AdBinding2
import app.databinding.ReportListBinding
import app.premium.PremiumState

class RoutesAdapter(
  val controller: RouteController,
  val resourceProvider: ResourceProvider,
  private val viewModel: PremiumState,
  private val adLoader: AdsUtils
) : MultiTypeAdapter() {

  override fun getItemViewType(position: Int): Int {
    val route = (items[position] as RouteItem).route
    return if(route==Route.EMPTY_FOR_ADS) 1 else 2
  }

  override fun bind(binding: ViewDataBinding, o: Any) {
    val it = o as RouteItem
    if(binding is ReportListBinding) {

      binding.setViewModel(it)

      // This cast holds because onCreateViewHolder installs a CountriesOnRouteAdapter on every
      // route row.
      val countriesAdapter = (binding.itemsRecycler.adapter as CountriesOnRouteAdapter)

      val items = it.route.countries.map { CountryItem(it, false) }
      // A new list is built on each bind with only the first country selected; a route with no
      // countries leaves none selected.
      items.firstOrNull()?.selected = true

      countriesAdapter.setItems(items)
    }else if(binding is AdBinding2){

      // The flag decides which ad view is shown, so exactly one of the template and the banner is
      // visible.
      binding.templateView.visibility = if(viewModel.usesNativeAdsInBanList) View.VISIBLE else View.GONE
      binding.adView.visibility = if(viewModel.usesNativeAdsInBanList) View.GONE else View.VISIBLE
      if(viewModel.usesNativeAdsInBanList){
        // Skips the native ad request when the template already reports a loaded ad.
        if(!binding.templateView.isAdLoaded){
          adLoader.loadAd(binding.root.context, binding.templateView, R.string.native_routes_available_routes_unit_id)
        }
      }else {
        binding.adView.loadAd(adLoader.buildAdRequest(false))
      }
    }
  }

  /**
   * One pool is shared by every nested country list, so their item views can be recycled across
   * route rows.
   */
  private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

  override fun createBinding(group: ViewGroup): ViewDataBinding {
    // View holders come from onCreateViewHolder below instead, and any call to this method throws.
    throw RuntimeException("This method should not be called to createBindingByType")
  }

  override fun onBindViewHolder(holder: MultiTypeAdapter.ViewHolder<ViewDataBinding>, position: Int) {
    val o = items[position]
    bind(holder.binding, o)
    holder.binding.executePendingBindings()
    val binding = holder.binding
    if(binding is ReportListBinding) {
      // A recycled row keeps its old scroll offset, so the country list is rewound to the start.
      binding.itemsRecycler.scrollToPosition(0)
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder<ViewDataBinding> {
    val binding: ViewDataBinding = if(viewType == 1) {
      AdBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    } else {
      val b = DataBindingUtil.inflate<ReportListBinding>(LayoutInflater.from(parent.context), R.layout.route_item, parent, false)
      b.itemsRecycler.setRecycledViewPool(recycledViewPool)
      b.itemsRecycler.adapter = CountriesOnRouteAdapter()
      b
    }
    return MultiTypeAdapter.ViewHolder(binding)
  }

}
