/*
 * A top-bar behavior in which the shown offset is a translationY of minus the view's height and
 * the hidden offset is zero. setOffset animates to the target with the ViewPropertyAnimator.
 */
package com.fendelio.s.eltelio.bans.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.fendelio.s.eltelio.common.HidingBarBehavior

/**
 * Moves the view by animating its vertical translation.
 */
class TopBarBehavior<V : View>(context: Context, attrs: AttributeSet)
    : HidingBarBehavior<V>(context, attrs) {

    override fun getShownOffset(view: V): Int = -view.height

    override fun getHiddenOffset(view: V): Int = 0

    override fun setOffset(view: V, offset: Int) {
        // This clears any attached view animation before starting the new translation.
        view.clearAnimation()
        view.animate().translationY(offset.toFloat()).setDuration(animationDuration).start()
    }
}
