package home

import com.fendelio.s.eltelio.main.MainActivity
import logging.ErrorLogger
import remoteconfig.RemoteConfigFetcher

/**
 * The main screen's remote config fetch: once the config (with the promotion products) is in, the
 * screen may offer its promotion; a failed fetch is logged and the screen goes on without it.
 */
class RemoteConfigCallback(private val activity: MainActivity) : RemoteConfigFetcher.FetchCallback {
    override fun onSuccess() = activity.showPromotionIfNeeded()

    override fun onSkipped() = activity.showPromotionIfNeeded()

    override fun onError(exception: Exception) = ErrorLogger.error(exception)
}
