package app.core

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition

class RecyclerTransitionListener(private val recyclerView: RecyclerView) : androidx.transition.c_2() {
	override fun a(transition: Transition) {
		// The touch listener instance is shared. Setting it to null in c restores normal touch
		// handling.
		recyclerView.setOnTouchListener(ConsumingTouchListener.instance)
	}

	override fun c(transition: Transition) {
		recyclerView.setOnTouchListener(null)
	}
}
