/*
 * Moves a bottom bar inside a CoordinatorLayout and keeps any Snackbar sitting just above it. The
 * three offset methods override HidingBarBehavior hooks: the two getters supply the end values,
 * and setOffset animates the bar's translationY to the value it is given. Snackbar placement
 * happens while CoordinatorLayout asks which views the bar depends on.
 */
package com.fendelio.s.eltelio.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.fendelio.s.eltelio.common.HidingBarBehavior
import com.google.android.material.snackbar.Snackbar

/**
 * Class that represents behavior for bottom navigation bar.
 */
class BottomNavigationBarBehavior<V : View>(context: Context, attrs: AttributeSet?) : HidingBarBehavior<V>(context, attrs) {

    // Anchors a shown snackbar to the top of the bar.
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            if (dependency.layoutParams is CoordinatorLayout.LayoutParams) {
                val layoutParams = dependency.layoutParams as CoordinatorLayout.LayoutParams

                val id: Int = child.id
                // Anchoring to the child's id only works if the bar has an id set in its layout.
                layoutParams.anchorId = id
                layoutParams.gravity = Gravity.TOP
                layoutParams.anchorGravity = Gravity.TOP

                dependency.setLayoutParams(layoutParams)
            }
        }

        // Always false, so the Snackbar never becomes a real dependency; its layout params are
        // changed as a side effect of this check.
        return false
    }

    /**
     * clearAnimation stops any running animation first, so a new offset replaces a half-finished
     * slide; the duration comes from the inherited animationDuration.
     */
    override fun setOffset(view: V, offset: Int) {
        view.clearAnimation()
        view.animate().translationY(offset.toFloat()).setDuration(animationDuration.toLong()).start()
    }

    /**
     * Returns the bar's measured height, for example 56 px for a 56 px bar, which setOffset then
     * uses as translationY.
     */
    override fun getShownOffset(view: V): Int {
        return view.height
    }

    /**
     * Zero translation leaves the bar at its laid-out position.
     */
    override fun getHiddenOffset(view: V): Int {
        return 0
    }

}
