/*
 * Lists benefit items with a header kind and a platinum row kind. Items whose title resource is 0
 * become headers that show only their description. All other items fill the platinum layout's
 * image, title and description views. The layout resource ids double as view types, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must use the same pair of ids.
 */
package app.benefits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.SingleTextBinding as HeaderBenefitRowItemBinding
import app.databinding.BenefitItemBinding as PlatinumBenefitRowItemBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem

class PlatinumBenefitsAdapter(val items: List<BenefitItem>) : RecyclerView.Adapter<PlatinumBenefitsAdapter.BaseViewHolder>() {

    open inner class BaseViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(override val binding: HeaderBenefitRowItemBinding) : BaseViewHolder(binding)

    inner class PlatinumRowViewHolder(override val binding: PlatinumBenefitRowItemBinding) : BaseViewHolder(binding)

    override fun getItemViewType(position: Int): Int {
        /**
         * A title of 0 selects the header layout. Every other value selects the platinum row
         * layout.
         */
        return if (items[position].title == 0) R.layout.header_benefit_row_item else R.layout.platinum_benefit_row_item
    }

    override fun getItemCount() = items.size

    /**
     * A viewType that is neither of those two layout ids throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.platinum_benefit_row_item -> {
            val bn = DataBindingUtil.inflate<PlatinumBenefitRowItemBinding>(LayoutInflater.from(parent.context), R.layout.platinum_benefit_row_item, parent, false)
            PlatinumRowViewHolder(bn)
        }
        R.layout.header_benefit_row_item -> {
            val bn = DataBindingUtil.inflate<HeaderBenefitRowItemBinding>(LayoutInflater.from(parent.context), R.layout.header_benefit_row_item, parent, false)
            HeaderViewHolder(bn)
        }
        else -> throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is PlatinumRowViewHolder) {
            val item = items[position]
            // The flag is true only for position 0. If a header is at position 0, no platinum row
            // gets the flag.
            holder.binding.isFlag = position == 0
            holder.binding.imageView.setImageResource(item.image)
            holder.binding.titleView.setText(item.title)
            holder.binding.descriptionView.setText(item.description)
            // Pushes isFlag to the view immediately, so a recycled holder does not show the
            // previous item's flag.
            holder.binding.executePendingBindings()
        } else if (holder is HeaderViewHolder) {
            val item = items[position]
            // Header items carry their text in description, because their title is 0.
            holder.binding.textView.setText(item.description)
            holder.binding.executePendingBindings()
        }
    }

}
