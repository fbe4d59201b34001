/*
 * Turns a fixed list of BenefitItem into carousel cards: each holder keeps the binding of one
 * inflated benefit_item, and binding a position copies that item's image and title resources into
 * it, then paints the optional tier colours.
 */
package app.benefits.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageDescriptionBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem

/**
 * The cards of a purchase dialog's benefit carousel (layout benefit_item): image and title, on the
 * tier's colours.
 */
class BenefitsAdapter @JvmOverloads constructor(
    private val context: Context,
    private val items: List<BenefitItem>,
    @ColorRes private val background: Int = 0,
    @ColorRes private val imageBackground: Int = 0
) : RecyclerView.Adapter<BenefitsAdapter.Holder>() {

    class Holder(val binding: ImageDescriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.benefit_item, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.iconView.setImageResource(item.image)
        holder.binding.titleText.setText(item.title)
        if (background != 0) holder.binding.root.setBackgroundColor(ContextCompat.getColor(context, background))
        if (imageBackground != 0) holder.binding.container.setBackgroundColor(ContextCompat.getColor(context, imageBackground))
    }
}
