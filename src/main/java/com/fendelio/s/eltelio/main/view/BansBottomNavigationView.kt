/*
 * A bottom navigation bar that sets up its own menu and accent-colored background when built, and
 * hands CoordinatorLayout a custom behavior. Any layout that includes it gets both with no further
 * setup.
 */
package com.fendelio.s.eltelio.main.view

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.fendelio.s.eltelio.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class BansBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    init {
        this.inflateMenu(R.menu.bottom_menu)
        this.setItemBackgroundResource(R.color.colorAccent)
        this.setBackgroundResource(R.color.colorAccent)
        itemTextColor = ContextCompat.getColorStateList(context, R.color.bottom_navigation_text_color)
        // Icons reuse the label color state list, so an item's icon and text always change color
        // together.
        itemIconTintList = itemTextColor
        isClickable = true
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> = BottomNavigationBarBehavior<BansBottomNavigationView>(context, null)

}
