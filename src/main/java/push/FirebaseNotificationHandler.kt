package push

import android.app.PendingIntent
import android.content.Context
import push.links.LinkHandler

/**
 * Turns the values of a push message (or of the launch intent a notification opened) into what a
 * tap opens: the first link handler that finds its link builds the intent. Without a link, a
 * notification opens the app's start screen with the values as extras, while a launch intent gets
 * null, so the screen carries on.
 */
class FirebaseNotificationHandler(private val handlers: Set<LinkHandler>) {

    fun createPendingIntent(context: Context, extras: Map<String, String>, openAppWithoutLink: Boolean): PendingIntent? {
        handlers.firstOrNull { it.hasUrl(extras) }?.let { return it.createPendingIntent(context, extras) }
        if (!openAppWithoutLink) return null
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        extras.forEach { (key, value) -> launch.putExtra(key, value) }
        return PendingIntent.getActivity(context, extras.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
