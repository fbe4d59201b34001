package com.fendelio.s.eltelio.common.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fendelio.s.eltelio.R

/**
 * One tab of the date-time picker (layout view_tab): an icon over a title. The chosen tab is shown
 * selected and at full opacity, the other one dimmed.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val icon: ImageView
    val text: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true)
        icon = findViewById(R.id.icon)
        text = findViewById(R.id.text)
    }

    fun setIcon(resId: Int) = icon.setImageResource(resId)

    fun setTitle(resId: Int) = text.setText(resId)

    fun setTabChosen(chosen: Boolean) {
        isSelected = chosen
        alpha = if (chosen) 1f else 0.5f
    }
}
