/*
 * Shows benefit items in a RecyclerView with two kinds of row. An item whose title resource is 0
 * becomes a header that shows only its description. Any other item becomes a row with an icon, a
 * title and a subtitle. The layout resource id is used as the view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on those two ids.
 */
package app.benefits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextImageBinding as BenefitRowItemBinding
import app.databinding.SingleTextBinding as HeaderBenefitRowItemBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem

class BenefitsAdapter(val items: List<BenefitItem>) : RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>() {

    open inner class BenefitViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(override val binding: HeaderBenefitRowItemBinding) : BenefitViewHolder(binding)

    inner class RowViewHolder(override val binding: BenefitRowItemBinding) : BenefitViewHolder(binding)

    override fun getItemViewType(position: Int): Int {
        /**
         * A title of 0 marks a header. The returned layout id is the viewType that
         * onCreateViewHolder then receives.
         */
        return if (items[position].title == 0) R.layout.header_benefit_row_item else R.layout.benefit_row_item
    }

    override fun getItemCount() = items.size

    /**
     * Any view type other than the two layout ids that getItemViewType returns throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.benefit_row_item -> {
            val bn = DataBindingUtil.inflate<BenefitRowItemBinding>(LayoutInflater.from(parent.context), R.layout.benefit_row_item, parent, false)
            RowViewHolder(bn)
        }
        R.layout.header_benefit_row_item -> {
            val bn = DataBindingUtil.inflate<HeaderBenefitRowItemBinding>(LayoutInflater.from(parent.context), R.layout.header_benefit_row_item, parent, false)
            HeaderViewHolder(bn)
        }
        else -> throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            val item = items[position]
            // Only position 0 sets the flag to true. If a header sits at position 0, no row is
            // flagged.
            holder.binding.isFlag = position == 0
            holder.binding.iconView.setImageResource(item.image)
            holder.binding.titleText.setText(item.title)
            holder.binding.subtitleText.setText(item.description)
            // Applies the isFlag binding right away, so a recycled view does not keep its old
            // value until the next frame.
            holder.binding.executePendingBindings()
        } else if (holder is HeaderViewHolder) {
            val item = items[position]
            // Headers show the description, because their title is 0.
            holder.binding.textView.setText(item.description)
            holder.binding.executePendingBindings()
        }
    }

}
