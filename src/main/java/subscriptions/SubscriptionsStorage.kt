package subscriptions

import android.content.Context
import android.content.SharedPreferences

/**
 * The licences the licence server granted this device: whether a platinum licence was activated
 * and when the latest one expires.
 */
class SubscriptionsStorage(ctx: Context) {

	val sharedPreferences: SharedPreferences = ctx.getSharedPreferences("subscriptions", 0)
	val preferences: SharedPreferences get() = sharedPreferences

	/**
	 * A licence counts only while its stored expiry lies ahead.
	 */
	fun hasActiveSubscription(): Boolean =
		sharedPreferences.getBoolean("is_Platinum_active", false) &&
			sharedPreferences.getLong("expired_plus_active", 0L) > System.currentTimeMillis()
}
