/*
 * Opens the private (mode 0) "premium" preferences file once; prefs and preferences return the
 * same instance.
 */
package app.premium

import android.content.Context
import android.content.SharedPreferences

class PremiumStorage(
	ctx: Context
) {
	val prefs: SharedPreferences = ctx.getSharedPreferences("premium", 0)
	val preferences: SharedPreferences get() = prefs
}
