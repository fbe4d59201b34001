package ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Writes each animated top margin of the behavior's view back to the view.
 */
class OffsetUpdateListener(
    val behavior: CoordinatorLayout.Behavior<*>,
    val lParam: ViewGroup.MarginLayoutParams,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        lParam.topMargin = animation.animatedValue as Int
        view.layoutParams = lParam
    }
}
