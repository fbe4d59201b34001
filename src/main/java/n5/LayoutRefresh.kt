package n5

import android.view.ViewParent

/**
 * Asks the parent (the list) to lay out again after a header changed its height.
 */
fun refreshLayout(parent: ViewParent?) {
    parent?.requestLayout()
}
