/*
 * Moves a coordinated view between a hidden and a shown position as nested content scrolls
 * vertically. Subclasses decide where those positions are and how the view gets there, while this
 * class only picks which one to apply from each scroll delta. currentOffset holds the last offset
 * applied and is null until the first change, so setOffset runs only when the target differs from
 * it.
 */
package com.fendelio.s.eltelio.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.fendelio.s.eltelio.R

abstract class HidingBarBehavior<V : View>(context: Context, attrs: AttributeSet?) :
        CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Both values are read once from integer resources when the behavior is built.
     */
    private val scrollThreshold: Int =
            context.resources.getInteger(R.integer.hide_bar_on_scroll_animation_threshold)
    val animationDuration: Long =
            context.resources.getInteger(R.integer.hide_bar_on_scroll_animation_duration).toLong()

    private var currentOffset: Int? = null

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
    ): Boolean {
        // Needs an exact match, so a scroll that reports vertical and horizontal axes together is
        // not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int
    ) {
        // With a threshold of 10, dyConsumed of -12 hides, 5 changes nothing and 12 shows; any
        // negative unconsumed scroll hides, whatever its size.
        if (dyConsumed <= -scrollThreshold || dyUnconsumed < 0) {
            val hiddenOffset = getHiddenOffset(child)
            if (currentOffset == null || currentOffset != hiddenOffset) {
                currentOffset = getHiddenOffset(child)
                setOffset(child, currentOffset!!)
                // Hiding wins over showing in the same scroll event
                return
            }
        }
        if (dyConsumed >= scrollThreshold) {
            val shownOffset = getShownOffset(child)
            if (currentOffset == null || currentOffset != shownOffset) {
                currentOffset = getShownOffset(child)
                setOffset(child, currentOffset!!)
            }
        }
    }

    abstract fun setOffset(child: V, offset: Int)

    abstract fun getHiddenOffset(child: V): Int

    abstract fun getShownOffset(child: V): Int
}
