/*
 * ViewPager that ignores swipes unless manualPagingEnabled is true. While it is false, both touch
 * hooks return false, so touches are neither intercepted nor used to move pages, and only code can
 * change the page.
 */
package com.fendelio.s.eltelio.user.login

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LoginViewPager : ViewPager {

    var manualPagingEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = if (manualPagingEnabled == true) {
        super.onInterceptTouchEvent(ev)
    } else {
        false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean = if (manualPagingEnabled == true) {
        super.onTouchEvent(ev)
    } else {
        false
    }
}
