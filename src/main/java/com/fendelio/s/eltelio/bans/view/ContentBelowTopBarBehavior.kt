/*
 * Positions content below the hiding top bar. The shown offset is a top margin of zero and the
 * hidden offset is the bar height, and each change animates from the current margin through
 * OffsetUpdateListener. Nested pre-scroll reports the stored pendingScroll as consumed vertical
 * distance and then clears it.
 */
package com.fendelio.s.eltelio.bans.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.common.HidingBarBehavior
import ui.OffsetUpdateListener

/**
 * Moves the view by animating its top margin.
 */
class ContentBelowTopBarBehavior<V : View>(context: Context, attrs: AttributeSet)
    : HidingBarBehavior<V>(context, attrs) {

    private val topBarHeight = context.resources
        .getDimension(R.dimen.bans_top_bar_height)
        .toInt()

    private var offsetAnimator: ValueAnimator? = null

    private var pendingScroll = 0

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   child: V,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int) {

        // Index 1 is the y component. The pending value is negated and reset to zero so that it is
        // reported only once.
        consumed[1] = -pendingScroll
        pendingScroll = 0
    }

    override fun getHiddenOffset(view: V): Int = topBarHeight

    override fun getShownOffset(view: V): Int = 0

    override fun setOffset(view: V, offset: Int) {
        // Cancelling first stops two animators writing topMargin at once. The new one starts from
        // wherever the margin is now, even partway through an animation.
        offsetAnimator?.cancel()
        val lParam = view.layoutParams as ViewGroup.MarginLayoutParams
        val animator = ValueAnimator.ofInt(lParam.topMargin, offset)
        animator.addUpdateListener(OffsetUpdateListener(this, lParam, view))
        animator.duration = animationDuration
        animator.start()
        offsetAnimator = animator
    }
}
