package com.fendelio.eltelio.bans.report

import billing.BillingItem
import com.fendelio.s.eltelio.premium.BillingManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The purchases of the subscriptions the store reports as owned; none while billing is not
 * connected. The variant number of the merged source classes only tells the callers apart.
 */
class SingleSources(private val billingManager: BillingManager, private val variant: Int) :
    SingleOnSubscribe<List<BillingItem>> {

    override fun subscribe(emitter: SingleEmitter<List<BillingItem>>) {
        val processor = billingManager.billingProcessor
        emitter.onSuccess(processor?.listOwnedSubscriptions().orEmpty().mapNotNull { processor?.getSubscriptionPurchaseInfo(it) })
    }
}
