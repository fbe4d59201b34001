/*
 * Sets a view's layout height to each Int value of a ValueAnimator and requests layout; with mode
 * 0 the view also becomes GONE once its height reaches 0.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class AnimationHeightListener(private val v: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		if (mode == 0) {
			v.layoutParams.height = animation.animatedValue as Int
			v.requestLayout()
			if (v.layoutParams.height == 0) v.visibility = View.GONE
		} else {
			v.layoutParams.height = animation.animatedValue as Int
			v.requestLayout()
		}
	}
}
