package com.eltelio.bans.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IHeader
import kotlin.math.max
import app.bans.adapter.BansSectionAdapter
import app.bans.adapter.QueryPath

/**
 * Sticky secondary header support for [BansSectionAdapter].
 * This class holds the state of the sticky header. When scrolling, the header model gets bound
 * again by [DateHeaderItem.DateHeaderViewHolder.bindHeaderModel] and the new coordinates will be set.
 */
class StickySecondaryHeaderHelper(val adapter: BansSectionAdapter,
                                  val recyclerView: RecyclerView) : RecyclerView.OnScrollListener(),
                                                                    FlexibleAdapter.OnStickyHeaderChangeListener {

    /**
     * Pixels; used to retry hit tests across the gap between cards.
     */
    val headerMargin = recyclerView.resources.getDimension(R.dimen.ban_card_vertical_margin)

    var currentHeader: DateHeaderItem.DateHeaderViewHolder? = null

    /**
     * Largest measured header height so far; it never shrinks.
     */
    var stickyHeight = 0

    val dataObserver: CallbackDataObserver by lazy {
        CallbackDataObserver {
            runAfterAnimations {
                updateStickyHeader(animate = false)
            }
        }
    }

    /**
     * A negative position clears the old header first. The item must be a DateHeaderItem or null,
     * or the cast throws.
     */
    override fun onStickyHeaderChange(position: Int, sectionIndex: Int) {
        if (position < 0) {
            currentHeader?.bindHeaderModel(null, null)
        }
        currentHeader = (adapter.getItem(position) as DateHeaderItem?)?.viewHolder

        updateStickyHeader(animate = false)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        runAfterAnimations {
            updateStickyHeader(animate = true)
        }
    }

    fun updateStickyHeader(animate: Boolean){
        currentHeader?.also { h ->
            // Track the height of the header
            stickyHeight = max(stickyHeight, h.binding.root.measuredHeight)

            // Find header position if it is in touch range
            val headerPositionBounds = findHeaderViewAt(h.getHeaderHeight().toFloat())
            // The model comes from the item under the header's bottom edge, else the next item,
            // else for an IHeader the item above. isBelowHeader is false when no child lies under the
            // header.
            val (isBelowHeader: Boolean, newHeader: BansHeaderViewModel?) = if (headerPositionBounds != null){
                val pos1 = headerPositionBounds.second
                val item = adapter.getItem(pos1)
                val first = item as? QueryPath
                if (first?.data != null){
                   true to first.data as? BansHeaderViewModel
                } else {
                    val second = (adapter.getItem(pos1 + 1) as? QueryPath)
                    if (second?.data != null){
                        true to second.data as? BansHeaderViewModel
                    } else if (item is IHeader) {
                        // Take the header directly above the item
                        val above = (adapter.getItem(pos1 - 1)) as? QueryPath
                        (above != null) to above?.data as? BansHeaderViewModel
                    } else true to null
                }
            } else false to null

            // Tapping the bound header detaches this helper.
            if (isBelowHeader) h.bindHeaderModel(newHeader, View.OnClickListener { detach() })

            // Nothing to move while the header already has the sticky height
            if (!animate || h.getHeaderHeight() == stickyHeight) return
            // Find out if there is a secondary header that needs to move.
            val bounds = findHeaderViewAt(stickyHeight.toFloat())
            if (bounds != null) {
                // Check first visible position
                val pos = findHeaderViewAt(0f)?.second ?: 0

                // Skip if there is an IHeader item on top
                if (adapter.getItem(pos) !is IHeader && adapter.getItem(pos + 1) !is IHeader) {
                    val (view, secondaryPosition) = bounds
                    val item = adapter.getItem(secondaryPosition)
                    if (item != null && (item as? QueryPath)?.data == null) {
                        // The offset is negative while the next view overlaps the sticky area,
                        // e.g. view.y 80 with stickyHeight 120 gives -40.
                        val pushUpOffset = view.y - stickyHeight.toFloat()
                        currentHeader?.apply {
                            // This return leaves updateStickyHeader, because apply is inline, so
                            // the reset below is skipped.
                            if (binding.viewModel == null) return // No header model bound
                            if (binding.toolbarInclude.root.translationY == pushUpOffset) return
                            binding.toolbarInclude.root.translationY = pushUpOffset
                            binding.root.layoutParams.height = stickyHeight
                            binding.root.layoutParams = binding.root.layoutParams
                        }
                        // Skips the final reset so the offset just set stays.
                        return
                    }
                }
            }

            // Otherwise move the header back into place
            currentHeader?.resetStickyOffset()
        }
    }

    /**
     * Detach from adapter and unregister from listeners
     */
    fun detach() {
        adapter.removeListener(this)
        // After this, neither scrolling nor inserts and removals update the header.
        recyclerView.removeOnScrollListener(this)
        adapter.unregisterAdapterDataObserver(dataObserver)
    }

    /**
     * Find the view at a given y offset in the list, trying again with the card margin added.
     */
    fun findHeaderViewAt(offset: Float): Pair<View, Int>? {
        // Probes the horizontal centre, then retries lower by the card margin. For example, offset
        // 0 landing in a gap is retried at headerMargin.
        val view = recyclerView.findChildViewUnder(recyclerView.width / 2f, offset)
            ?: recyclerView.findChildViewUnder(recyclerView.width / 2f, offset + headerMargin)
        // The position may be RecyclerView.NO_POSITION for a view being removed.
        return view?.let { it to recyclerView.getChildAdapterPosition(it) }
    }

    /**
     * Run the callback when all current animations are finished, or right away when nothing is
     * animating. Returns whether animations were running, or [Unit] without an item animator.
     */
    fun runAfterAnimations(callback: () -> Unit): Any {
        val animator = recyclerView.itemAnimator
        return if (animator != null) {
            // isRunning calls the listener at once and returns false when idle, otherwise calls it
            // when animations end.
            animator.isRunning(RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                callback()
            })
        } else {
            callback()
        }
    }

    /**
     * Only inserts and removals trigger the callback. Changes and moves do not.
     */
    class CallbackDataObserver(val callback: () -> Unit) : RecyclerView.AdapterDataObserver(){

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            callback()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            callback()
        }

    }

}
