/*
 * Shows one ban row, optionally under a section header that it exposes through header. Equality
 * and the hash both go by the view model's ban. On bind it takes the view model of the item at the
 * position and works out whether that row is last in its section, or last in the adapter when
 * there is no header. It stores the answer in showLineEnd before handing the model to data
 * binding.
 */
package app.bans.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BanBaseBinding
import eu.davidea.viewholders.FlexibleViewHolder
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

open class BanItem(private val banViewModel: BanViewModel, private val headerViewModel: BansHeaderViewModel? = null) : AbstractFlexibleItem<RecyclerView.ViewHolder>(), QueryPath {
    override val header: Any?
        get() = headerViewModel

    override fun equals(other: Any?) = (other is BanItem) && (other.banViewModel.ban == banViewModel.ban)

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    )

    override fun getLayoutRes() = R.layout.view_ban_extended

    override fun hashCode() = banViewModel.ban.hashCode()

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        // Reads the item at the position rather than using this item's own view model.
        val item = adapter.getItem(position) as BanItem
        val model = item.banViewModel
        (holder as BanViewHolder).let { adapter.let { selectionAdapter ->
            val header = selectionAdapter.getExpandableOf(selectionAdapter.getItem(holder.flexibleAdapterPosition))
            val index = if (header != null) {
                // Gives the index of the first sub-item whose view model equals the bound one; the
                // model must be among the sub-items, otherwise first() throws.
                header.subItems.filterIsInstance<BanItem>()
                    .filter { sub -> sub.banViewModel == model }
                    .map { sub -> header.subItems.indexOf(sub) }
                    .first()
            } else -1

            // For example, a header with 4 sub-items and index 3 gives true, and a top-level row
            // at position 9 of 10 items also gives true.
            if (header != null && index != -1) index == header.subItems.size - 1 else holder.flexibleAdapterPosition == selectionAdapter.itemCount - 1
        }}.also{
            // Set before binding so that the layout reads the updated value when the bindings
            // execute.
            model.showLineEnd = it
        }
        
        holder.binding.setViewModel(model)
        holder.binding.executePendingBindings()
    }
    
    inner class BanViewHolder(val binding: BanBaseBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter, false)
}
