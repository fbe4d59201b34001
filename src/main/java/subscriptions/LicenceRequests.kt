package subscriptions

import android.content.Context
import device.DeviceIdProvider

/**
 * The query of a licences request: the licences activated for this device.
 */
object LicenceRequests {

    @JvmStatic
    fun create(context: Context): Map<String, String> = mapOf("deviceSerial" to DeviceIdProvider.getId(context))
}
