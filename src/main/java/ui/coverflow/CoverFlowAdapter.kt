/*
 * RecyclerView adapter base that also requires subclasses to transform an item's view holder from
 * a fractional position.
 */
package ui.coverflow

import androidx.recyclerview.widget.RecyclerView

abstract class CoverFlowAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    abstract fun transformItem(item: T, position: Float)
}
