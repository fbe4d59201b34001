/*
 * Syncs the layout manager's positions once an animation ends; start, repeat and cancel are
 * ignored.
 */
package ui.coverflow

import android.animation.Animator
import com.fendelio.s.eltelio.common.views.CoverFlowLayoutManger

class CoverFlowAnimatorListener(
    val layoutManager: CoverFlowLayoutManger
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        layoutManager.syncPositions()
    }

    /**
     * A cancelled Animator still calls onAnimationEnd after this, so positions are synced then as
     * well.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
