/*
 * Shows a card for one city view model, optionally under a section header that it exposes as
 * header. Equality requires both the city and the header to match, while the hash uses only the
 * city, so equal items still hash alike. On bind it reads the item at the adapter position and
 * gives its city to the binding as the presenter. If there is no item at that position, nothing is
 * bound.
 */
package app.bans.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBinding
import eu.davidea.viewholders.FlexibleViewHolder
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import bans.view.BanIxsaLixViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class BanIxsaLixHeaderItem(private val city: BanIxsaLixViewModel, private val headerViewModel: BansHeaderViewModel?) : AbstractFlexibleItem<RecyclerView.ViewHolder>(), QueryPath {
    override val header: Any?
        get() = headerViewModel

    override fun equals(other: Any?) = (other is BanIxsaLixHeaderItem) && (other.city == city && other.headerViewModel == headerViewModel)

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanIxsaLixHeaderViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    )

    override fun getLayoutRes() = R.layout.view_ban_eco_city_header

    override fun hashCode() = city.hashCode()

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        holder as BanIxsaLixHeaderViewHolder
        // A null item skips binding, and a non-null item must be a BanIxsaLixHeaderItem for the
        // cast to succeed.
        adapter.getItem(position)?.let {
            (it as BanIxsaLixHeaderItem)
        }?.let {
            holder.binding.setPresenter(it.city)
            // Applies the presenter at once rather than on the next frame, so a reused view does
            // not keep the previous city until then.
            holder.binding.executePendingBindings()
        }
    }

    inner class BanIxsaLixHeaderViewHolder(val binding: CardBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter, false)
}
