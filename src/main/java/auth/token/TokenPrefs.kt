/*
 * Opens the private "app_token" SharedPreferences; preferences is just another name for prefs.
 */
package auth.token

import android.content.Context
import android.content.SharedPreferences

class TokenPrefs(ctx: Context) {
  val prefs: SharedPreferences = ctx.getSharedPreferences("app_token", Context.MODE_PRIVATE)
  val preferences: SharedPreferences get() = prefs
}
