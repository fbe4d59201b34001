/*
 * Draws a row of indicator dots over the RecyclerView, one per adapter item, centred horizontally
 * near the bottom edge. The dot for the item nearest the layout manager's scroll position is drawn
 * again in a second colour. Dot coordinates are cached and rebuilt only when the adapter's item
 * count differs from the cache size. The nearest position may be negative or past the end, so it
 * is wrapped into the item range before being used as an index.
 */
package ui.coverflow

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.common.views.CoverFlowLayoutManger
import kotlin.math.abs

class CoverFlowIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Centre points of the dots in the parent's pixels; the list size also records the item count
     * they were built for.
     */
    private val dotPositions = mutableListOf<Pair<Float, Float>>()

    private val dotRadius: Float
    private val dotSpacing: Float
    private val bottomMargin: Float

    private var dotPaint: Paint
    private val selectedDotPaint: Paint

    /**
     * Last selected dot, kept across draws.
     */
    private var selectedIndex = 0

    init {
        // System density converts dp to pixels; at density 2 the radius is 8 px and the bottom
        // margin 40 px.
        val density = Resources.getSystem().displayMetrics.density

        val dotColor = ContextCompat.getColor(context, R.color.benefits_image_item_dark_background)
        val selectedDotColor = ContextCompat.getColor(context, R.color.white)

        dotPaint = Paint().apply {
            style = Paint.Style.FILL
            color = dotColor
        }
        selectedDotPaint = Paint().apply {
            style = Paint.Style.FILL
            color = selectedDotColor
        }
        dotRadius = 4 * density
        dotSpacing = 12 * density  // Spacing between dots
        bottomMargin = 20 * density
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dot positions are computed on the first draw with items and again whenever the item count changes.
        if (dotPositions.size != (parent.adapter?.itemCount ?: 0)) {
            dotPositions.clear()
            parent.adapter?.let {
                // The centre-to-centre step is radius plus spacing, not the diameter. For 3 items
                // at density 1, the step is 16 px and the span 32 px, so the first dot sits 16 px
                // left of centre.
                val totalWidth = (dotRadius + dotSpacing) * (it.itemCount - 1)
                val startX = (parent.width / 2f) - (totalWidth / 2)
                // All dots share one y, bottomMargin above the parent's bottom edge.
                val yPosition = parent.height - bottomMargin

                repeat(it.itemCount) { i ->
                    val x = startX + i * (dotRadius + dotSpacing)
                    dotPositions.add(Pair(x, yPosition))
                }
            }
        }

        parent.adapter?.let {
            // Every dot is first drawn in the unselected colour, and the selected one is painted
            // over it afterwards.
            repeat(it.itemCount) { i ->
                c.drawCircle(dotPositions[i].first, dotPositions[i].second, dotRadius, dotPaint)
            }

            // Determine the selected index based on the LayoutManager's current scroll position
            val manager = parent.layoutManager as CoverFlowLayoutManger
            // Skips the highlight when there are no items, which also keeps the modulo below from
            // dividing by zero.
            if (manager.itemCount == 0 || dotPositions.isEmpty()) return
            // Negative positions count back from the end: with 5 items, -1 gives 4 and -6 gives 4.
            // Non-negative positions wrap, so 7 gives 2.
            val newIndex = manager.getNearestPosition()
                .let { if (it < 0) manager.itemCount - 1 - (abs(it + 1) % manager.itemCount) else abs(it) % manager.itemCount }

            if (newIndex >= 0) selectedIndex = newIndex

            c.drawCircle(
                dotPositions[selectedIndex].first,
                dotPositions[selectedIndex].second,
                dotRadius,
                selectedDotPaint
            )
        }
    }
}
