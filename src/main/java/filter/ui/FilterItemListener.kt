/*
 * Receives a parameter row's view model when that row is tapped.
 */
package filter.ui

interface FilterItemListener {
    fun onItemChanged(model: DynamicParamItemViewModel)
}
