/*
 * Provides the date header for route ban lists: a DateHeaderItem with a route layout whose holder
 * binds BanHeaderBaseBinding. The holder hides the upper half of the connector line on the
 * adapter's first row, then leaves the date itself to the base class.
 */
package app.routes.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BanHeaderBaseBinding
import com.fendelio.s.eltelio.R
import com.eltelio.bans.adapter.DateHeaderItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Date

class RouteHeaderAdapter(date: Date) : DateHeaderItem(date) {

    override fun getLayoutRes(): Int = R.layout.view_ban_route_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>)
            : DateHeaderViewHolder {
        // The adapter inflates the view plainly; bind makes its binding (null, and a throw, for a
        // view without a binding layout).
        val binding = DataBindingUtil.bind<BanHeaderBaseBinding>(view)!!
        // The included header binding is what the base holder fills, while headerBinding stays
        // reachable for the connector line.
        return RouteHeaderViewHolder(binding, view, adapter)
    }

    inner class RouteHeaderViewHolder(
        val headerBinding: BanHeaderBaseBinding,
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>,
    ) : DateHeaderViewHolder(headerBinding.headerInclude, view, adapter) {

        override fun bindDate(date: Date) {
            // INVISIBLE keeps the space, so the first header at position 0 shows no line above it
            // and later headers show it; super then binds the date.
            headerBinding.banHeaderLineUpperHalf.visibility = if (flexibleAdapterPosition == 0) View.INVISIBLE else View.VISIBLE
            super.bindDate(date)
        }
    }
}
