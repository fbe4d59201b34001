package ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.fendelio.s.eltelio.bans.view.ContentBelowTopBarBehavior

/**
 * Writes each animated top margin to the view and records the change as scroll for the behavior.
 */
class OffsetUpdateListener(
    val behavior: ContentBelowTopBarBehavior<*>,
    val lParam: ViewGroup.MarginLayoutParams,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val margin = animation.animatedValue as Int
        behavior.pendingScroll += margin - lParam.topMargin
        lParam.topMargin = margin
        view.layoutParams = lParam
    }
}
