package subscriptions

import android.content.Context
import android.content.SharedPreferences

/**
 * The licence state of the last subscriptions sync: whether a platinum licence came back and when
 * the newest one expires.
 */
class SubscriptionsStorage(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("subscriptions", Context.MODE_PRIVATE)

    /** A synced licence counts until its expiry time has passed. */
    fun hasActiveSubscription(): Boolean =
        preferences.getBoolean("is_Platinum_active", false) &&
            preferences.getLong("expired_plus_active", 0L) > System.currentTimeMillis()
}
