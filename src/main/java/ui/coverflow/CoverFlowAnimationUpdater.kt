package ui.coverflow

import android.animation.ValueAnimator
import com.fendelio.s.eltelio.common.views.CoverFlowLayoutManger

class CoverFlowAnimationUpdater(
    val layoutManager: CoverFlowLayoutManger,
    val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values or this cast throws; the offset is set before the
        // layout refills.
        layoutManager.scrollOffset = ia.c_2.L0(animation.animatedValue as Float)
        layoutManager.fillLayout(layoutManager.lastRecycler, layoutManager.lastState, position)
    }
}
