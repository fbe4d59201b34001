// Stand-in names the code uses for the in-app billing client (see com.anjlab.android.iab.v6
// BillingProcessor, which does the work): the client it connects, its product-list callback, and the
// purchase details it hands on.
package billing

import android.content.Context
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.SkuDetails

typealias BillingItem = com.anjlab.android.iab.v6.PurchaseInfo

class BillingClient(
    context: Context,
    licenseKey: String?,
    merchantId: String?,
    handler: IBillingHandler?,
    bindImmediately: Boolean,
) : BillingProcessor(context, licenseKey, merchantId, handler, bindImmediately) {
    fun startConnection() = initialize()

    interface SkuDetailsCallback {
        fun onSkuDetails(skuDetails: List<SkuDetails>?)
        fun onError(errorMessage: String?)
    }
}
