/*
 * Draws a 24-cell hour strip with a row of hour labels above it, then colours each cell from a
 * BanListState. init builds both rows once, and hourViews holds the cells in hour order, 0 to 23.
 * setBansViewModel binds the state and calls applyAvailability, which recolours each cell from the
 * free-tier flag, the selected hour filter and the bans. Each cell keeps its last colour in its
 * tag, so unchanged cells are skipped.
 */
package com.fendelio.s.eltelio.bans.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fendelio.s.eltelio.R
import app.databinding.DualLinearBinding
import banlist.BanListState
import app.functions.ViewUtils.dpToPx

class BansAvailableHoursView(ctx: Context, attrs: AttributeSet)
    : LinearLayout(ctx, attrs) {

    private val binding: DualLinearBinding = DualLinearBinding
        .inflate(LayoutInflater.from(ctx), this, true)

    private val hourViews: ArrayList<View> = arrayListOf()

    /**
     * Sets both the label interval and where the taller dividers go.
     */
    private val hoursStep = 4
    private val spacing = dpToPx(ctx, 6f).toInt()
    private val dividerWidth = dpToPx(ctx, 2f).toInt()

    private val defaultColor = ContextCompat.getColor(ctx, R.color.gray)
    private val availableColor = ContextCompat.getColor(ctx, R.color.available_hours)
    private val banColor = ContextCompat.getColor(ctx, R.color.ban_hours)
    private val transparentColor = ContextCompat.getColor(ctx, android.R.color.transparent)

    init {
        hourViews.clear()
        binding.topLayout.removeAllViews()
        binding.bottomLayout.removeAllViews()
        // add hour labels
        for (i in 0..24) {
            // Only hours 0, 4, 8 up to 24 get a label, so there are seven labels.
            if (i % hoursStep != 0) continue
            when {
                // The end labels get half weight, giving total weights of 2 + 5×4 + 2 = 24. Each
                // middle label then sits centred over its hour mark, for example the label 4 spans
                // hours 2 to 6.
                i == 0 -> binding
                    .topLayout
                    .addView(createHourLabel(i, Gravity.START, hoursStep.toFloat() / 2))
                i == 24 -> binding
                    .topLayout
                    .addView(createHourLabel(i, Gravity.END, hoursStep.toFloat() / 2))
                else -> binding.topLayout.addView(createHourLabel(i, Gravity.CENTER_HORIZONTAL, hoursStep.toFloat()))
            }
        }
        binding.topLayout.invalidate()
        // add horizontal line (hours divider)
        for (i in 0..23) {
            // add divider
            when {
                // Dividers before cells 0, 4, 8, 12, 16 and 20, plus the final one, are twice as
                // tall. They mark the labelled hours.
                i % hoursStep == 0 -> binding.bottomLayout.addView(createDivider(spacing * 2))
                else -> binding.bottomLayout.addView(createDivider(spacing))
            }
            // add time view
            val v = View(ctx).apply {
                // Zero intrinsic width plus weight 1 makes the 24 cells share the width left after
                // the fixed-width dividers equally.
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, spacing, 1f)
                setBackgroundColor(defaultColor)
            }
            hourViews.add(v)
            binding.bottomLayout.addView(v)
        }
        // add the last divider
        binding.bottomLayout.addView(createDivider(spacing * 2))
    }

    private fun createDivider(spacing: Int): View = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(dividerWidth, spacing)
        setBackgroundColor(ContextCompat.getColor(context, R.color.hours_filters_divider))
    }

    private fun createHourLabel(text: Int, gravity: Int, weight: Float): TextView = TextView(context).apply {
        this.text = "$text:00"
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        this.gravity = gravity
        this.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        this.textSize = 11f
        this.setTypeface(null, Typeface.BOLD)
    }

    private fun applyAvailability() {
        hourViews.indices.forEach { i ->
            val bgColor = binding.viewModel?.takeIf { it.isFreemiumActive() }?.let {
                val range = it.getSelectedFilter()
                when {
                    // Cells outside the selected range are transparent, and this check wins over
                    // bans. For 8:00–17:30 the cells below 8 and above 17 are hidden, so cell 17
                    // stays. For 8:00–17:00 cell 17 is hidden too. A null range hides nothing.
                    range?.let { range ->
                        (i < range.startHour.hour || i >= range.endHour.hour && range.endHour.minute == 0 || i > range.endHour.hour && range.endHour.minute != 0)
                    }
                        ?: false -> transparentColor
                    // The ban test is inclusive at both ends, so a ban from 10 to 12 colours cells
                    // 10, 11 and 12.
                    it.getBans().takeIf { it.isNotEmpty() }?.any { ban -> i >= ban.startTimeHour && i <= ban.endTimeAsHour } == true -> banColor
                    else -> availableColor
                }
            } ?: defaultColor
            // New cells have a null tag, so the first pass always sets their colour.
            if (hourViews[i].tag != bgColor) {
                hourViews[i].setBackgroundColor(bgColor)
                hourViews[i].tag = bgColor
            }
        }
        binding.bottomLayout.invalidate()
    }

    /**
     * A null state is ignored, and the previous binding and colours stay.
     */
    fun setBansViewModel(viewModel: BanListState?) {
        viewModel?.let {
            binding.setViewModel(it)
            applyAvailability()
        }
    }
}
