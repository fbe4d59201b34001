/*
 * Opens the private "user" preferences file and stores a UserProfile there as Moshi JSON under
 * "profile"; all three preference members refer to one instance.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences
import com.fendelio.s.eltelio.user.model.UserProfile

class UserStorage(
	ctx: Context,
	val converter: MoshiHolder
) {
	val prefs: SharedPreferences = ctx.getSharedPreferences("user", 0)
	val preferences: SharedPreferences get() = prefs
	@JvmField val sharedPreferences: SharedPreferences = prefs
	
	/**
	 * apply updates memory at once and writes to disk asynchronously.
	 */
	fun saveProfile(profile : UserProfile) {
		prefs.edit().putString("profile",
			converter.moshi.adapter(UserProfile::class.java).toJson(profile)
		).apply()
	}
}
