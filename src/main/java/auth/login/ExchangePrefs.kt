/*
 * Opens the private "exchange" SharedPreferences file that the login classes share.
 */
package auth.login

import android.content.Context
import android.content.SharedPreferences

class ExchangePrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("exchange", Context.MODE_PRIVATE)
}
