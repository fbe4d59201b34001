/*
 * A custom toolbar view that inflates a data-bound options layout into itself and lets callers
 * attach a SearchViewModel to it.
 */
package com.fendelio.s.eltelio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.roads.SearchViewModel
import app.databinding.SearchOptionsBinding

class SearchLocationExtensionToolbar : ConstraintLayout {

  private val binding: SearchOptionsBinding
  
  constructor(context: Context): this(context, null, 0)
  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
  /**
   * Both shorter constructors lead here, so the binding is created once per view; passing this
   * with attach set to true adds the layout as this view's children.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.toolbar_search_location_extension,
      this,
      true
    )
  }

  fun setVm(vm: SearchViewModel) = binding.setViewModel(vm)
}
