/*
 * Shows a titled three-column grid of selectable dynamic parameters and supports multiple or
 * single selection. setDynamicParams wraps each model in an item view model that reports taps back
 * through onItemChanged. That method updates the selection flags and then notifies the external
 * click listener. The binding's enabled flag serves as the multiple-choice switch set by
 * setMultipleChoice.
 */
package com.fendelio.s.eltelio.bans.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.DynamicParamModel
import app.databinding.RecyclerBinding
import filter.ui.DynamicParamAdapter
import filter.ui.DynamicParamItemViewModel
import filter.ui.FilterItemListener

class BanDynamicParamFilterView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttributeSet: Int = 0
) : ConstraintLayout(
        context,
        attributeSet,
        defStyleAttributeSet
), FilterItemListener {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child during
     * construction.
     */
    private val binding: RecyclerBinding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.view_ban_dynamic_param_filter,
                    this,
                    true
            )

    var listener: View.OnClickListener? = null

    private var items: MutableList<DynamicParamItemViewModel>? = null

    override fun onItemChanged(item: DynamicParamItemViewModel) {
        // A null enabled flag counts as single choice. Multiple choice toggles only the tapped
        // item. Single choice selects the tapped item and clears all others, matching them by ==.
        // Before setDynamicParams runs, items is null and nothing is cleared.
        if (binding.enabled?:false) {
            item.selected = !item.selected
            item.item.isSelected = item.selected
        } else {
            items?.forEach {
                it.selected = it == item
                it.item.isSelected = it == item
            }
        }
        listener?.onClick(this)
    }

    fun setMultipleChoice(multipleChoice: Boolean){
        binding.setEnabled(multipleChoice)
    }

    fun setTitle(title: String) {
        binding.setTitle(title)
    }

    fun setDynamicParams(params: List<DynamicParamModel>, selected: Boolean) {
        // Each call replaces the items and installs a new adapter and grid layout manager. The
        // selected argument becomes each item's isEnabled, not its selection.
        items = params
                .map { model ->
                    DynamicParamItemViewModel(
                            listener = this@BanDynamicParamFilterView,
                            item = model,
                            isEnabled = selected
                    )
                }
                .toMutableList()
                .apply {
                    binding.recyclerView.run {
                        layoutManager = GridLayoutManager(context, 3)
                        adapter = DynamicParamAdapter(this@apply)
                        isNestedScrollingEnabled = false
                    }
                }
    }
}
