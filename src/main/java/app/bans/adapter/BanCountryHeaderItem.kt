/*
 * Renders the expandable header of a country's ban section. Identity comes from the view model's
 * ban, so two items with the same ban are equal and hash alike. Binding marks the header as shown,
 * sends its analytics, routes row clicks to the expandable holder and binds the view model of the
 * item at that position. Expansion changes are copied into the view model so that its expanded
 * flag follows the section.
 */
package app.bans.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BansHeaderBinding
import eu.davidea.viewholders.ExpandableViewHolder
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible

open class BanCountryHeaderItem(private val banViewModel: BansHeaderViewModel) : AbstractExpandableItem<ExpandableViewHolder, IFlexible<*>>() {
    override fun equals(other: Any?) = (other is BanCountryHeaderItem) && (other.banViewModel.ban == banViewModel.ban)

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanCountryHeaderViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    )

    override fun getLayoutRes() = R.layout.view_ban_country_header

    override fun hashCode() = banViewModel.ban.hashCode()

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: ExpandableViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        // Every bind marks this item's header as shown and sends its visibility event.
        banViewModel.wasShown = true
        banViewModel.sendToggleAnalytics()
        // The data bound below comes from the item at the position, while the shown flag and
        // analytics above use this item's view model.
        val item = adapter.getItem(position) as BanCountryHeaderItem
        val headerItem = item.banViewModel
        (holder as BanCountryHeaderViewHolder).apply {
            // The holder is its own click listener, so taps on the row's content view go to the
            // expandable holder's click handling.
            contentView.setOnClickListener(holder)
            binding.setViewModel(headerItem)
            binding.executePendingBindings()
        }
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        // Copies the state after the base class stores it, so the view model's expanded flag
        // follows every expand and collapse the adapter applies.
        banViewModel.expanded = expanded
    }

    open inner class BanCountryHeaderViewHolder(val binding: BansHeaderBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : ExpandableViewHolder(view, adapter, false)
}
