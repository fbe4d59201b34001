/*
 * A ConstraintLayout that inflates the ban-parameters filter layout into itself and lets the
 * caller attach a FilterEditorViewModel for data binding.
 */
package com.fendelio.s.eltelio.bans.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SliderPanelBinding
import com.fendelio.s.eltelio.R
import filter.ui.FilterEditorViewModel

class BanParametersFilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this view
     * during construction.
     */
    private val binding: SliderPanelBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ban_parameters_filter, this, true)

    fun setVm(vm: FilterEditorViewModel) {
        binding.setViewModel(vm)
    }

}
