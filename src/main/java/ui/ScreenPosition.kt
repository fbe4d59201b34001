package ui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * A view on screen and its transition name: the shared element that a screen opened from it
 * animates from.
 */
data class ScreenPosition(val view: View, val transitionName: String) {

    companion object {
        /** A view without a transition name gets "". */
        @JvmStatic
        fun fromView(view: View) = ScreenPosition(view, ViewCompat.getTransitionName(view) ?: "")
    }
}
