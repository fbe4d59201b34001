/*
 * Contract for adjusting a page's view from its fractional position.
 */
package ui.coverflow

import android.view.View

interface PageTransformer {
    fun transformPage(view: View, position: Float)
}
