package device

import android.content.Context
import android.provider.Settings

/**
 * This device's id, the serial a licence is activated for: the Android id of the device and user.
 */
object DeviceIdProvider {

    @JvmStatic
    fun getId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
