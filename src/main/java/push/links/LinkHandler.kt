/*
 * Checks push parameters for a link and builds the PendingIntent that opens it.
 */
package push.links

import android.app.PendingIntent
import android.content.Context

interface LinkHandler {

    fun hasUrl(params: Map<String, String>):Boolean

    fun createPendingIntent(context: Context, params: Map<String, String>): PendingIntent

}
