/*
 * Keeps the bans data update timestamps in private shared preferences. When nothing is stored yet,
 * it falls back to a timestamp bundled with the app's database asset.
 */
package com.fendelio.s.eltelio.bans.repository

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.DateProvider
import app.core.DbInfoParser
import java.io.IOException
import java.util.Date

class BansUpdateManagerStorage(ctx: Context, private val dateProvider: DateProvider) {
    val preferences: SharedPreferences = ctx.getSharedPreferences("shared_pref_bans_data", Context.MODE_PRIVATE)

    // Timestamp read from the bundled database info asset, 0 when it can't be read
    private val defaultUpdateTimestamp by lazy {
        val assets = ctx.assets
        try {
            // Because the default is lazy, the asset is opened only once, on first use.
            val stream = assets.open("BansDatabase.db.info")
            val bytes = ByteArray(64)
            stream.read(bytes)
            stream.close()
            DbInfoParser.parseTimestamp(bytes)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0L
        }
    }

    fun getUpdateTimestamp(): Long {
        // Returns the stored value once setUpdateTimestamp has run, otherwise the bundled default.
        return preferences.getLong("bans_update_timestamp", defaultUpdateTimestamp)
    }

    fun setUpdateTimestamp(timestamp: Long) {
        preferences.edit().putLong("bans_update_timestamp", timestamp).apply()
    }

    fun getDaysSinceSuccessfulUpdate(): Int {
        // Reads its own key, which setUpdateTimestamp does not write, and measures up to the
        // device clock's current time.
        val interval = Date().time - preferences.getLong("BANS_SUCCESSFUL_UPDATE_TIMESTAMP", defaultUpdateTimestamp)
        // Milliseconds are divided by 86,400,000 and truncated: 36 hours gives 1 day, 23 hours
        // gives 0.
        return (interval / (60 * 60 * 24 * 1000)).toInt()
    }
}
