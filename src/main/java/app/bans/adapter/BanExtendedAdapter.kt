/*
 * Shows a mutable list of ban view models in a RecyclerView, inflating the extended ban layout
 * through data binding for each row and binding the view model at the row's position into it.
 */
package app.bans.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractBanBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel

class BanExtendedAdapter(val bans: MutableList<BanViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = bans.size

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns a BanViewHolder.
        val banViewHolder = viewHolder as BanViewHolder
        banViewHolder.binding.setViewModel(bans[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<AbstractBanBinding>(
            layoutInflater,
            R.layout.view_eco_city_ban_extended,
            viewGroup,
            false
        )
        return BanViewHolder(binding)
    }

    inner class BanViewHolder(val binding: AbstractBanBinding) : RecyclerView.ViewHolder(binding.root)
}
