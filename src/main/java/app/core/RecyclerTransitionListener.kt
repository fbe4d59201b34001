package app.core

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition

class RecyclerTransitionListener(private val recyclerView: RecyclerView) : androidx.transition.TransitionListenerAdapter() {
	override fun onTransitionStart(transition: Transition) {
		// The touch listener instance is shared. Setting it to null in onTransitionEnd restores normal touch
		// handling.
		recyclerView.setOnTouchListener(ConsumingTouchListener.instance)
	}

	override fun onTransitionEnd(transition: Transition) {
		recyclerView.setOnTouchListener(null)
	}
}
