/*
 * Adapts two billing callback interfaces onto one RxJava SingleEmitter, so a product details
 * request ends in exactly one success or error. Error strings from either interface become an
 * IllegalStateException.
 */
package app.premium

import billing.BillingClient
import billing.BillingItem
import com.anjlab.android.iab.v6.BillingProcessor
import com.anjlab.android.iab.v6.SkuDetails
import com.fendelio.s.eltelio.premium.BillingManager
import io.reactivex.SingleEmitter

class SkuDetailsListener(
	private val callback : SingleEmitter<List<BillingItem>>,
	private val manager: BillingManager
)
:	BillingClient.SkuDetailsCallback, BillingProcessor.ISkuDetailsResponseListener {
	
	override fun onError(errorMessage: String?) = callback.onError(
		IllegalStateException(errorMessage)
	)
	
	override fun onSkuDetails(skuDetails: List<SkuDetails>?) {
		
		// A null list becomes an empty success rather than an error.
		val detailsList = skuDetails.orEmpty()
		
		callback.onSuccess(
			detailsList.map {
				// Products the billing client cannot match, or every product when billingClient is
				// null, are dropped, so the result can be shorter than the input.
				manager.billingClient?.findItem(it.productId)
			}.filterNotNull()
		)
	}

	/** The billing processor's answer to a product list request, handed on as above. */
	override fun onSkuDetailsResponse(products: List<SkuDetails>?) = onSkuDetails(products)

	override fun onSkuDetailsError(error: String) = onError(error)
}
