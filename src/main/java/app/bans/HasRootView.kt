/*
 * Lets an implementer expose one root View to its callers.
 */
package app.bans

import android.view.View

interface HasRootView {
    val rootView: View
}
