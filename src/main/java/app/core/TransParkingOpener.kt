/*
 * Logs an "open_transparking" analytics event that records whether the eu.transparking package is
 * installed and which button was used. It then launches that app if it is installed, or opens the
 * in-app promo activity if not.
 */
package app.core

import android.content.Context
import android.content.Intent
import analytics.AnalyticsLogger
import app.functions.ViewUtils
import injection.AppInjector
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.promo.transparking.TransParkingPromoActivity

object TransParkingOpener {
	fun openTransParking(context: Context, button: String?) {
		val isPackageInstalled = AppInjector.isAppInstalled(context, "eu.transparking")
		// LinkedHashMap keeps the two keys in insertion order; the button value may be null.
		val analyticsMap = kotlin.collections.LinkedHashMap<String, String?>()
		analyticsMap["transparking_installed"] = isPackageInstalled.toString()
		analyticsMap["button"] = button
		AnalyticsLogger.logEvent("open_transparking", analyticsMap, null)
		if (isPackageInstalled) {
			val transParkingIntent = context.packageManager.getLaunchIntentForPackage("eu.transparking")
			// If the package has no launch intent, nothing is opened.
			transParkingIntent?.let { ViewUtils.startActivitySafely(context, it, R.string.google_play_missing) }
		} else {
			val intent2 = Intent(context, TransParkingPromoActivity::class.java)
			intent2.addFlags(131072)
			context.startActivity(intent2)
		}
	}
}
