/*
 * On each animation frame, rounds the animated float into the layout manager's scroll offset and
 * lays out items again around the given position. If the manager has no stored recycler or state
 * yet, the offset is still updated but the layout is skipped.
 */
package ui.coverflow

import android.animation.ValueAnimator
import com.fendelio.s.eltelio.common.views.CoverFlowLayoutManger
import kotlin.math.roundToInt

class CoverFlowAnimationUpdater(
    val layoutManager: CoverFlowLayoutManger,
    val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Float values, as ofFloat does; 12.6 becomes
        // 13.
        layoutManager.scrollOffset = (animation.animatedValue as Float).roundToInt()
        layoutManager.fillLayout(layoutManager.lastRecycler ?: return, layoutManager.lastState ?: return, position)
    }
}
