/*
 * Lays out RecyclerView children as a horizontal cover-flow carousel. Every item gets the size of
 * adapter item 0, and slots sit itemOffset apart, a scaleFactor fraction of itemWidth, so
 * neighbours overlap. Scrolling only moves scrollOffset. fillLayout then recycles children that
 * leave the viewport and attaches missing ones around the nearest virtual position, which may run
 * past either end and is wrapped onto adapter positions. layoutItem scales each child and passes a
 * fade value to the PageTransformer based on its distance from the centred slot, and when
 * scrolling goes idle a ValueAnimator snaps to the nearest slot and updates selectedPosition.
 */
package com.fendelio.s.eltelio.common.views

import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import ui.coverflow.CoverFlowAnimationUpdater
import ui.coverflow.CoverFlowAnimatorListener
import ui.coverflow.PageTransformer
import kotlin.math.abs
import kotlin.math.roundToInt

class CoverFlowLayoutManger(val transformer: PageTransformer, initialScale: Float = 0.5F) : RecyclerView.LayoutManager() {

    /**
     * Frames in unscrolled content coordinates for positions 0 until min(itemCount,
     * MAX_CACHE_COUNT), rebuilt on each full layout; getItemRect computes any other position on
     * demand without storing it.
     */
    val itemRects: SparseArray<Rect> = SparseArray()
    var itemWidth: Int = 0
    var itemHeight: Int = 0
    var itemTop: Int = 0
    var startOffset: Int = 0
    /**
     * Horizontal scroll in pixels from the first slot; it is unbounded and may be negative, since
     * scrollHorizontallyBy consumes every dx.
     */
    var scrollOffset: Int = 0
    /**
     * Recycler and state from the last full layout, reused by scrollToPosition; both are null
     * until the first onLayoutChildren and again after an adapter change.
     */
    var lastRecycler: RecyclerView.Recycler? = null
    var lastState: RecyclerView.State? = null

    /**
     * Keyed by virtual position (the ItemTag value), not adapter position; true means a child for
     * that slot is already attached.
     */
    val attachedFlags: SparseBooleanArray = SparseBooleanArray()

    var scaleFactor = 0.5F
    var scrollAnimator: ValueAnimator? = null

    var selectedPosition = 0
    var previousPosition = 0

    init {
        // A negative scale is ignored and the default 0.5 stays.
        if (initialScale >= 0) {
            scaleFactor = initialScale
        }
    }

    override fun canScrollHorizontally(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Returns null for no tag and the ItemTag itself otherwise; any other tag object throws,
     * because the plain tag slot holds the virtual position.
     */
    fun toItemTag(o: Any?): ItemTag? {
        return if (o != null) {
            if (o is ItemTag) {
                o
            } else {
                throw IllegalArgumentException("You should not use View#setTag(Object tag), use View#setTag(int key, Object tag) instead!")
            }
        } else {
            null
        }
    }

    /**
     * Takes a child's on-screen left edge and shrinks linearly away from startOffset. Example:
     * itemWidth 300, scaleFactor 0.5 and startOffset 200 give a divisor of 300 / 1.5 + 200 = 400,
     * so a left edge at 400 yields progress 0.5 and scale 0.5; the result is clamped to 0..1.
     */
    fun getScaleForPosition(position: Int): Float {
        val progress = (Math.abs(position - startOffset) * 1.0f / Math.abs(itemWidth / (3 * scaleFactor) + startOffset))
        val scale = 1 - progress
        if (scale < 0) {
            return 0f
        }
        if (scale > 1) {
            return 1f
        }
        return scale
    }

    /**
     * Rounds scrollOffset to the nearest slot, with halves going away from zero. With itemOffset
     * 150, 380 gives 2 remainder 80, and 80 >= 75 makes it 3; -380 gives -2 remainder -80, so -3.
     * A zero slot width returns 0 instead of dividing.
     */
    fun getNearestPosition(): Int {
        val itemOffset = getItemOffset()
        if (itemOffset == 0) {
            return 0
        }
        var position = scrollOffset / itemOffset
        val remainder = scrollOffset % itemOffset
        if (Math.abs(remainder) >= itemOffset * 0.5f) {
            if (remainder >= 0) {
                position++
            } else {
                position--
            }
        }
        return position
    }

    fun syncPositions() {
        previousPosition = selectedPosition
    }

    /**
     * Cached frames are returned as stored; others follow the same rule, left = offset * position
     * + startOffset, so negative positions land left of the first slot.
     */
    fun getItemRect(position: Int): Rect {
        var rect = itemRects.get(position)
        if (rect == null) {
            rect = Rect()
            val offset = getItemOffset()
            val left = offset.toFloat() * position + startOffset
            rect.set(
                left.roundToInt(),
                itemTop,
                (left + itemWidth).roundToInt(),
                itemTop + itemHeight
            )
        }
        return rect
    }

    /**
     * Distance between neighbouring slots: itemWidth 300 at scale 0.5 gives 150, half an item.
     */
    fun getItemOffset(): Int {
        return (itemWidth * scaleFactor).roundToInt()
    }

    /**
     * Frames are in content coordinates, so subtracting scrollOffset turns them into screen
     * positions.
     */
    fun layoutItem(child: View, frame: Rect) {
        layoutDecorated(
            child,
            frame.left - scrollOffset,
            frame.top,
            frame.right - scrollOffset,
            frame.bottom
        )
        child.scaleX = getScaleForPosition(frame.left - scrollOffset)
        child.scaleY = getScaleForPosition(frame.left - scrollOffset)

        // The fade value works out to 1 - 4 * progress, clamped. With startOffset 200 and
        // itemWidth 300 the divisor is 500, so a left edge at 300 gives progress 0.2 and value
        // 0.2; any progress of 0.25 or more gives 0.
        val progress = Math.abs(frame.left - scrollOffset - startOffset) * 1.0f / Math
            .abs(
                (startOffset + itemWidth)
            )
        var m = 1 - progress
        m -= (1 - m) * 3
        var scale = m
        if (scale < 0) {
            scale = 0f
        }
        if (scale > 1) {
            scale = 1f
        }

        transformer.transformPage(child, scale)
    }

    fun fillLayout(recycler: RecyclerView.Recycler, state: RecyclerView.State, predictedDirection: Int) {
        if (state.isPreLayout) {
            return
        }

        // Viewport in content coordinates, shifted by scrollOffset so it can be tested against
        // unscrolled frames.
        val visibleRect = Rect(
            scrollOffset,
            0,
            width - paddingRight - paddingLeft + scrollOffset,
            height - paddingBottom - paddingTop
        )

        var position = 0

        // Walks children from last to first. position is reset to 0 when a child is recycled, so
        // after the loop it holds the first child's virtual position only if that child stayed,
        // and 0 otherwise.
        for (i in childCount - 1 downTo 0) {
            val child = this.getChildAt(i) ?: continue
            position = if (child.tag != null) {
                toItemTag(child.tag)!!.position
            } else {
                getPosition(child)
            }
            val frame = getItemRect(position)
            if (!Rect.intersects(visibleRect, frame)) {
                removeAndRecycleView(child, recycler)
                attachedFlags.delete(position)
                position = 0
            } else {
                layoutItem(child, frame)
                attachedFlags.put(position, true)
            }
        }

        // 0 also means no anchor, so an anchor that really is slot 0 is recomputed from
        // scrollOffset too.
        if (position == 0) {
            position = getNearestPosition()
        }

        // Only the 40 virtual positions around the anchor are tested for visibility.
        val range = 20
        for (i in position - range until position + range) {
            val frame = getItemRect(i)
            if (Rect.intersects(visibleRect, frame)) {
                if (!attachedFlags.get(i)) {
                    // Kotlin % keeps the dividend's sign, so negatives are shifted up: with
                    // itemCount 5, virtual -2 maps to adapter position 3.
                    var position = i % itemCount
                    if (position < 0) {
                        position += itemCount
                    }

                    val scrap = recycler.getViewForPosition(position)
                    // Rejects views whose tag was set without a key
                    toItemTag(scrap.tag)
                    // The tag records the virtual slot, so later passes find the right frame even
                    // when several slots show the same adapter item.
                    scrap.tag = ItemTag(i)
                    measureChildWithMargins(scrap, 0, 0)
                    if (predictedDirection == LAYOUT_START) {
                        addView(scrap, 0)
                    } else {
                        addView(scrap)
                    }
                    layoutItem(scrap, frame)
                    attachedFlags.put(i, true)
                }
            }
        }
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
        lastRecycler = null
        lastState = null
        scrollOffset = 0
        selectedPosition = 0
        previousPosition = 0
        attachedFlags.clear()
        itemRects.clear()
    }

    /**
     * Pre-layout passes and an empty adapter reset scrollOffset and add nothing.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount <= 0 || state.isPreLayout) {
            scrollOffset = 0
            return
        }
        itemRects.clear()
        attachedFlags.clear()
        val scrap = recycler.getViewForPosition(0)
        addView(scrap)
        measureChildWithMargins(scrap, 0, 0)
        itemWidth = getDecoratedMeasuredWidth(scrap)
        itemHeight = getDecoratedMeasuredHeight(scrap)

        // Centres the slot: width 800, no padding and itemWidth 300 give startOffset 250.
        startOffset = ((width - paddingRight - paddingLeft - itemWidth) * 1.0F / 2).roundToInt()
        itemTop = ((height - paddingBottom - paddingTop - itemHeight) * 1.0F / 2).roundToInt()

        var left = startOffset.toFloat()
        for (i in 0 until Math.min(itemCount, MAX_CACHE_COUNT)) {
            val rect = itemRects.get(i) ?: Rect()
            rect.set(left.roundToInt(), itemTop, (itemWidth + left).roundToInt(), itemTop + itemHeight)
            itemRects.put(i, rect)
            attachedFlags.put(i, false)
            left += getItemOffset()
        }

        // Scraps every child, including the measuring view, so fillLayout rebuilds all visible
        // children.
        detachAndScrapAttachedViews(recycler)
        // Only on the first layout after creation or an adapter change is a selectedPosition set
        // earlier by scrollToPosition turned into a scrollOffset.
        if (lastRecycler == null || lastState == null) {
            val sp = selectedPosition

            if (sp != 0) {
                scrollOffset = (getItemOffset().toFloat() * sp).roundToInt()
                syncPositions()
            }
        }
        fillLayout(recycler, state, LAYOUT_END)

        lastRecycler = recycler
        lastState = state
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // On idle, snaps to the nearest slot, but here an exact half stays put. With itemOffset
        // 150 and scrollOffset 380: 2 remainder 80, 80 > 75 gives 3, dest 450.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val itemOffset = getItemOffset()
            if (itemOffset == 0) {
                return
            }
            var position = (scrollOffset * 1.0f / itemOffset).toInt()
            val remainder = (scrollOffset % getItemOffset()).toFloat()
            if (Math.abs(remainder) > getItemOffset() * 0.5) {
                if (remainder > 0) {
                    position++
                } else {
                    position--
                }
            }
            val dest = (getItemOffset() * position).toInt()
            flingToDestination(dest)
        }
    }

    private fun flingToDestination(dest: Int) {
        val dx = scrollOffset
        if (scrollAnimator != null && scrollAnimator!!.isRunning) {
            scrollAnimator!!.cancel()
        }
        val predictedDirection = if (dx < dest) LAYOUT_END else LAYOUT_START
        scrollAnimator = ValueAnimator.ofFloat(dx.toFloat(), dest.toFloat())
        scrollAnimator!!.duration = 500
        scrollAnimator!!.interpolator = DecelerateInterpolator()
        scrollAnimator!!.addUpdateListener(CoverFlowAnimationUpdater(this, predictedDirection))
        scrollAnimator!!.addListener(CoverFlowAnimatorListener(this))
        scrollAnimator!!.start()
        // selectedPosition is set when the animation starts and wrapped into 0 until itemCount:
        // dest -450 with offset 150 and 5 items gives -3, then (-3 % 5 + 5) % 5 = 2.
        val newSelectedPosition = ((dest * 1.0f / getItemOffset()).roundToInt() % itemCount + itemCount) % itemCount
        selectedPosition = newSelectedPosition
    }

    /**
     * A drag cancels any running snap, and every dx is reported as consumed, so the carousel never
     * hits an edge.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (scrollAnimator != null && scrollAnimator!!.isRunning) {
            scrollAnimator!!.cancel()
        }

        val predictedDirection = if (dx > 0) LAYOUT_END else LAYOUT_START
        scrollOffset += dx
        fillLayout(recycler, state, predictedDirection)
        return dx
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position > itemCount - 1) {
            return
        }

        scrollOffset = (getItemOffset().toFloat() * position).roundToInt()

        // Before the first layout only selectedPosition is stored, and onLayoutChildren later
        // turns it into scrollOffset; the fill direction is judged against the old
        // selectedPosition.
        lastRecycler?.let { recycler ->
            lastState?.let { state ->
                fillLayout(
                    recycler,
                    state,
                    if (position > selectedPosition)
                        LAYOUT_END
                    else
                        LAYOUT_START
                )

                selectedPosition = position
                syncPositions()
                return
            }
        }
        selectedPosition = position
    }

    /**
     * Smooth scroll requests are ignored.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {}

    /**
     * progress starts at -1, overriding its 0 initializer.
     */
    class AnchorState(val transformerRef: PageTransformer) {
        var progress: Float = 0f

        init {
            progress = -1f
        }
    }

    /**
     * Virtual slot of a child; it may be negative or at least itemCount.
     */
    class ItemTag(var position: Int)

    companion object {
        private const val MAX_CACHE_COUNT = 100
        private const val LAYOUT_START = 1
        private const val LAYOUT_END = 2
    }
}
