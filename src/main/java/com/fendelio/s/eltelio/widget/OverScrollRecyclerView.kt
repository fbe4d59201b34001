package com.fendelio.s.eltelio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProgressListener

/**
 * A list that reports pulls past its top to a ProgressListener: the pulled height up to the
 * threshold, completion when the threshold is reached, and the release.
 */
class OverScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var overScrollListener: ProgressListener? = null
    private var scrollThreshold = 0

    // Where the pull started, or null while there is none, and where the finger was last.
    private var pullStartY: Float? = null
    private var lastY = 0f
    private var pullCompleted = false

    fun setOverScrollListener(listener: ProgressListener?) {
        overScrollListener = listener
    }

    fun setScrollThreshold(threshold: Int) {
        scrollThreshold = threshold
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val listener = overScrollListener
        if (listener != null) {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> lastY = e.y
                MotionEvent.ACTION_MOVE -> {
                    // A pull begins when the finger moves down while the list can scroll no further up.
                    val startY = pullStartY ?: if (e.y > lastY && !canScrollVertically(-1)) lastY.also {
                        pullStartY = it
                        pullCompleted = false
                        listener.onStart()
                    } else null
                    if (startY != null) {
                        val height = (e.y - startY).toInt().coerceIn(0, scrollThreshold)
                        listener.onProgress(height)
                        if (!pullCompleted && height >= scrollThreshold) {
                            pullCompleted = true
                            listener.onComplete()
                        }
                    }
                    lastY = e.y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pullStartY != null) {
                    pullStartY = null
                    listener.onStop()
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
