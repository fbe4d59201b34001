package app.bans.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bans.view.BanCountState
import app.databinding.AbstractItemBinding
import eu.davidea.viewholders.FlexibleViewHolder
import com.fendelio.s.eltelio.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class BanTextInfoItem(private val textInfo: BanCountState) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    /**
     * Equal when the other item's text info has the same text; null and other types are unequal.
     */
    override fun equals(other: Any?) = other != null && (other as? BanTextInfoItem)?.textInfo?.textRes == textInfo.textRes

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanTextInfoViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    )

    override fun getLayoutRes() = R.layout.view_ban_text_info

    override fun hashCode() = textInfo.textRes.hashCode()

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        (holder as BanTextInfoViewHolder).bind(textInfo)
    }

    inner class BanTextInfoViewHolder(val binding: AbstractItemBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter, false) {
        // Binds the text info of the item being bound, which need not be the one that created this holder.
        fun bind(textInfo: BanCountState) {
            // Executing pending bindings applies the text now instead of on the next frame.
            binding.setItem(textInfo)
            binding.executePendingBindings()
        }
    }
}
