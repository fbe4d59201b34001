/*
 * Observable state for one selectable parameter row: enabled and selected notify data binding when
 * they change, and a tap passes the whole model to the FilterItemListener.
 */
package filter.ui

import androidx.databinding.BaseObservable
import app.functions.ViewUtils
import com.fendelio.s.eltelio.bans.filter.model.DynamicParamModel

class DynamicParamItemViewModel(
    private val listener: FilterItemListener,
    val item: DynamicParamModel,
    isEnabled: Boolean
) : BaseObservable() {
    var enabled by ViewUtils.observableProperty(this, isEnabled)
    /**
     * Only the starting value comes from item.isSelected; later changes stay in this property.
     */
    var selected by ViewUtils.observableProperty(this, item.isSelected)

    /** A tap on the item hands it to the listener. */
    fun onClick() = listener.onItemChanged(this)
}
