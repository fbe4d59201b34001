package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import analytics.AnalyticsLogger
import logging.ErrorLogger
import java.util.Locale

/**
 * Logs analytics events when a full-screen ad is shown or dismissed and invokes the callback when the
 * ad is dismissed or fails to show.
 */
class BanAdCallback(
    val banId: Long,
    val eventPrefix: String,
    val callback: () -> Unit
) :
    FullScreenContentCallback() {

  override fun onAdDismissedFullScreenContent() {
    AnalyticsLogger.logEvent(
        eventPrefix + "dismissed_fullscreen",
        mapOf("banId" to banId,
            "country" to Locale.getDefault().country,
            "language" to Locale.getDefault().language),
        null
    )
    // The callback runs only after the dismiss event is logged. It also runs when showing fails,
    // so the caller continues in both cases.
    callback.invoke()
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    // A failure to show logs an error only, with no analytics event.
    ErrorLogger.instance.log("onAdFailedToLoad: ${adError.code}, ${adError.message}")
    callback.invoke()
  }

  /**
   * Showing does not invoke the callback. The callback waits for dismissal or failure.
   */
  override fun onAdShowedFullScreenContent() {
    AnalyticsLogger.logEvent(
        eventPrefix + "showed_fullscreen",
        mapOf("banId" to banId,
            "country" to Locale.getDefault().country,
            "language" to Locale.getDefault().language),
        null
    )
  }
}
