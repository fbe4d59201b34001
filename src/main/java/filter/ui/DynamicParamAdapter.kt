/*
 * Shows a fixed list of DynamicParamItemViewModel objects in a RecyclerView, one row each:
 * onCreateViewHolder inflates a data-bound row and wraps it in an ItemViewHolder, and
 * onBindViewHolder hands that position's view model to the row's binding.
 */
package filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileImageBinding2
import com.fendelio.s.eltelio.R

internal class DynamicParamAdapter(private val items: List<DynamicParamItemViewModel>) :
    RecyclerView.Adapter<DynamicParamAdapter.ItemViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the layout's
        // generated binding must be a ProfileImageBinding2 for the cast below to succeed.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_dynamic_param_item,
            parent,
            false
        )
        return ItemViewHolder(binding as ProfileImageBinding2)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val viewModel = items[position]
        holder.binding.setProfile(viewModel)
        // Runs the bindings at once, so a recycled row shows its new model before it is measured.
        holder.binding.executePendingBindings()
    }

    inner class ItemViewHolder(var binding: ProfileImageBinding2) : RecyclerView.ViewHolder(binding.root)
}
