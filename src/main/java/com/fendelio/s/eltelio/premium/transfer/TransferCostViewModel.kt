/*
 * Holds the form inputs and the six plan rows that TransferCostActivity fills, and derives
 * canSubmit from them. Name and email are read-only LiveData views over their @JvmField mutable
 * inputs, which the binding can write to. canSubmit is a MediatorLiveData that recomputes through
 * updateCanSubmit whenever any of its four sources emits.
 */
package com.fendelio.s.eltelio.premium.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.TransferCostCallback
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import app.premium.PremiumState

class TransferCostViewModel(val billing: TransferCostCallback, premiumManager: PremiumState) :
    ViewModel() {

    @JvmField val nameInput = MutableLiveData<String>()
    val name: LiveData<String> = nameInput

    @JvmField val emailInput = MutableLiveData<String>()
    val email: LiveData<String> = emailInput

    val canSubmit = MediatorLiveData<Boolean>()

    val monthlyPlan = MutableLiveData<SubscriptionItem>()
    val sixMonthPlan = MutableLiveData<SubscriptionItem>()
    val yearlyPlan = MutableLiveData<SubscriptionItem>()

    val promoMonthlyPlan = MutableLiveData<SubscriptionItem>()
    val promoSixMonthPlan = MutableLiveData<SubscriptionItem>()
    val promoYearlyPlan = MutableLiveData<SubscriptionItem>()

    init {
        // The premium flags are read once at construction, and as sources they only trigger a
        // recompute.
        val premium = MutableLiveData<Boolean>(premiumManager.isPremium)
        val ixsaLixPremium = MutableLiveData<Boolean>(premiumManager.isIxsaLixPremium)

        canSubmit.addSource(name) { updateCanSubmit() }
        canSubmit.addSource(email) { updateCanSubmit() }
        canSubmit.addSource(premium) { updateCanSubmit() }
        canSubmit.addSource(ixsaLixPremium) { updateCanSubmit() }
    }

    private fun updateCanSubmit() {

        // This is true when either field is non-empty, and null counts as empty, so name "" with
        // email "a" gives true.
        canSubmit.value = (nameInput.value?.isNotEmpty() ?: false) || (emailInput.value?.isNotEmpty()
            ?: false)
    }
}
