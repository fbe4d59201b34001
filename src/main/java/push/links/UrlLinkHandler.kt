package push.links

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

class UrlLinkHandler : LinkHandler {

    override fun hasUrl(params: Map<String, String>): Boolean {
        val url = params["url"]
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www."))
    }

    override fun createPendingIntent(context: Context, params: Map<String, String>): PendingIntent {
        val url = params["url"]
        val finalUrl: String? = if (url != null && url.startsWith("www.")) {
            "http://" + params["url"];
        } else {
            params["url"];
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
        // The request code is fixed at 10. FLAG_UPDATE_CURRENT refreshes a matching existing
        // PendingIntent, and FLAG_IMMUTABLE stops its receiver from altering the intent.
        return PendingIntent.getActivity(context, 10, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
