/*
 * Captures the running device's build properties as constructor defaults, so calling DeviceInfo()
 * with no arguments reads android.os.Build at that moment. Callers can override any value, or pass
 * null, per field.
 */
package com.fendelio.s.eltelio.diagnostics

import android.os.Build

data class DeviceInfo(
        val version: String? = Build.VERSION.RELEASE,
        val sdk: Int? = Build.VERSION.SDK_INT,
        val device: String? = Build.DEVICE,
        val model: String? = Build.MODEL,
        val product: String? = Build.PRODUCT,
        val hardware: String? = Build.HARDWARE,
        val brand: String? = Build.BRAND,
        val manufacturer: String? = Build.MANUFACTURER,
        val display: String? = Build.DISPLAY,
)
{
    /**
     * Prints every constructor field in declaration order, matching the generated data class
     * format.
     */
    override fun toString(): String = "DeviceInfo(version=$version, sdk=$sdk, device=$device, model=$model, " +
            "product=$product, hardware=$hardware, brand=$brand, manufacturer=$manufacturer, display=$display)"
}
