/*
 * A map view whose touches can be switched off. While a gesture runs, it stops its parent from
 * intercepting, so a scrolling container does not take the map's pans. Interception is blocked on
 * ACTION_DOWN and allowed again on ACTION_UP.
 */
package com.fendelio.s.eltelio.bans.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

class ScrollableMapView : MapView {

    var touchEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return when {
            // Returning false drops the event without passing it to the map.
            !touchEnabled -> false
            ev.action == MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                super.dispatchTouchEvent(ev)
            }
            ev.action == MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                super.dispatchTouchEvent(ev)
            }
            else -> super.dispatchTouchEvent(ev)
        }
    }
}
