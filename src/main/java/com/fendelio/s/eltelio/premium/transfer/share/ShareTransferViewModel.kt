/*
 * Keeps the state of a form with first name, last name and email fields and decides when it can be
 * submitted. Email validity comes from the email field, and submitEnabled is recomputed whenever
 * validity or either name changes. MediatorLiveData only follows its sources while it has an
 * active observer, so both values update only while something observes submitEnabled.
 */
package com.fendelio.s.eltelio.premium.transfer.share

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendelio.s.eltelio.common.SubscriptionsManager
import core.ShareManager
import util.resource.Releasable

class ShareTransferViewModel(
        private val subscriptionsManager: SubscriptionsManager,
        @JvmField val manager: Releasable?,
        @JvmField val shareManager: ShareManager,
        @JvmField val contacts: MutableList<String>?
) : ViewModel() {

    @JvmField val firstName = MutableLiveData<String>("")
    @JvmField val lastName = MutableLiveData<String>("")
    @JvmField val email = MutableLiveData<String>("")

    /**
     * Has no value until email first emits, and updateSubmitEnabled reads that as false through ==
     * true.
     */
    private val emailValid = MediatorLiveData<Boolean>()
    @JvmField val submitEnabled = MediatorLiveData<Boolean>()

    init {
        emailValid.addSource(email) {
            // The initial "" fails the pattern, so submit starts out disabled.
            emailValid.value = Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }
        submitEnabled.addSource(emailValid) { updateSubmitEnabled() }
        submitEnabled.addSource(firstName) { updateSubmitEnabled() }
        submitEnabled.addSource(lastName) { updateSubmitEnabled() }
    }

    private fun updateSubmitEnabled() {
        submitEnabled.value = emailValid.value == true && !firstName.value.isNullOrEmpty() && !lastName.value.isNullOrEmpty()
    }

    override fun onCleared() {
        super.onCleared()
    }


}
