package com.fendelio.s.eltelio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.roads.SearchViewModel
import app.databinding.SearchBinding3

/**
 * The route screen's top bar: the start and destination rows in a toolbar, which the screen sets
 * as its action bar (navigation icon for the drawer).
 */
class SearchLocationToolbar : Toolbar {

  private val binding: SearchBinding3

  constructor(context: Context): this(context, null)
  /**
   * Both constructors end here, so binding is assigned exactly once.
   */
  constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
    // With attachToRoot set to true, the inflated rows become the toolbar's content.
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.toolbar_search_location,
      this,
      true
    )
  }

  fun setVm(vm: SearchViewModel?) = binding.setViewModel(vm)
}
