/*
 * Mutable record of one in-app purchase, using the billing library's PurchaseState. Every field
 * defaults to null so it can be filled piecemeal.
 */
package com.fendelio.s.eltelio.diagnostics

import com.anjlab.android.iab.v6.PurchaseState

data class PurchaseInfo(
        var orderId: String? = null,
        var packageName: String? = null,
        var productId: String? = null,
        var purchaseTime: Long? = null,
        var purchaseState: PurchaseState? = null,
)
{
    override fun toString(): String = "PurchaseInfo(orderId=$orderId, packageName=$packageName, productId=$productId, " +
            "purchaseTime=$purchaseTime, purchaseState=$purchaseState)"
}
