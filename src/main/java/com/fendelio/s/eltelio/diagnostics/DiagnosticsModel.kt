/*
 * Bundles purchase records, filter key-value pairs and a device snapshot with a formatted
 * timestamp into one diagnostics snapshot.
 */
package com.fendelio.s.eltelio.diagnostics

import app.core.DateTimeUtils
import java.util.Date

data class DiagnosticsModel(
        val subscriptions: List<PurchaseInfo> = listOf(),
        var filters: Map<String, String> = mapOf(),
        val deviceInfo: DeviceInfo = DeviceInfo(),
        val lastUpdateDate: String = DateTimeUtils.dateFormat.format(Date()),
)
{
    override fun toString(): String = "DiagnosticsModel(subscriptions=$subscriptions, filters=$filters, " +
            "deviceInfo=$deviceInfo, lastUpdateDate=$lastUpdateDate)"
}
