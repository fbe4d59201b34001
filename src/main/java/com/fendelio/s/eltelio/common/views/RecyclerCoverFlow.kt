package com.fendelio.s.eltelio.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.coverflow.PageTransformer

/**
 * The benefit carousel of the purchase dialogs: a RecyclerView laid out by CoverFlowLayoutManger,
 * the centred card at full size and opacity, the others smaller and faded.
 */
class RecyclerCoverFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), PageTransformer {

    private val coverFlowLayout = CoverFlowLayoutManger(this)

    init {
        layoutManager = coverFlowLayout
    }

    /** Spacing of the cards as a part of a card's width. */
    fun setIntervalRatio(ratio: Float) {
        coverFlowLayout.scaleFactor = ratio
        coverFlowLayout.requestLayout()
    }

    /** The adapter position of the centred card; setting it scrolls there. */
    var selectedPosition: Int
        get() = coverFlowLayout.selectedPosition
        set(value) = scrollToPosition(value)

    override fun transformPage(view: View, position: Float) {
        view.alpha = 0.4f + 0.6f * position
    }
}
