package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of data-bound rows: a subclass inflates the binding of a row and binds each item to it.
 */
abstract class MultiTypeAdapter : RecyclerView.Adapter<MultiTypeAdapter.ViewHolder<ViewDataBinding>>() {

    private var rows: List<Any> = emptyList()

    val items: List<Any>
        get() = rows

    fun setItems(items: List<Any>) {
        rows = items
        notifyDataSetChanged()
    }

    abstract fun bind(binding: ViewDataBinding, item: Any)

    abstract fun createBinding(group: ViewGroup): ViewDataBinding

    fun <T : ViewDataBinding> inflate(group: ViewGroup, @LayoutRes layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(group.context), layout, group, false)

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> =
        ViewHolder(createBinding(parent))

    override fun onBindViewHolder(holder: ViewHolder<ViewDataBinding>, position: Int) {
        bind(holder.binding, rows[position])
        holder.binding.executePendingBindings()
    }

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
