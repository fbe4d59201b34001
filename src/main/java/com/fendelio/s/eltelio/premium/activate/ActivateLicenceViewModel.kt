/*
 * Holds the licence activation form and sends the entered code, with this device's id, to the
 * subscriptions service. isLoading stays true from the start of a request until a reply or a
 * failure arrives. A reply puts its body into licences and, for a non-success status, parses the
 * error body into errorMessage. Editing the code clears hasError, and pending requests are
 * disposed when the view model is cleared.
 */
package com.fendelio.s.eltelio.premium.activate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fendelio.s.eltelio.common.SubscriptionsManager
import com.fendelio.s.eltelio.common.rest.model.ErrorDto
import com.fendelio.s.eltelio.premium.rest.model.ActivateLicenceDto
import com.fendelio.s.eltelio.premium.rest.model.LicencesDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import device.DeviceIdProvider

import io.reactivex.disposables.CompositeDisposable

import extensions.applySchedulers

import okhttp3.ResponseBody

import retrofit2.Response

class ActivateLicenceViewModel(private val subscriptionsManager: SubscriptionsManager) : ViewModel() {
    @JvmField val licenceCode = MutableLiveData<String?>()

    @JvmField val isLoading = MutableLiveData<Boolean>(false)
    @JvmField val hasError = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<String?>(null)
    val licences = MutableLiveData<List<LicencesDto>>(emptyList())

    private val disposables = CompositeDisposable()

    init {
        // This observer is never removed, and every new code value resets the error flag.
        licenceCode.observeForever { hasError.value = false }
    }

    override fun onCleared() = disposables.dispose()

    /** The form the screen's binding calls. */
    fun activateLicence() = activate()

    fun activate() {
        // With no code entered, nothing is sent and loading is not shown.
        val code = licenceCode.value ?: return

        isLoading.value = true

        val observable = subscriptionsManager.subscriptionsService.activateLicence(code, ActivateLicenceDto(code, DeviceIdProvider.getId(subscriptionsManager.context)))

        observable.applySchedulers().subscribe(
            { response: Response<List<LicencesDto>> ->
                subscriptionsManager.updateSubscriptionsStatus()
                isLoading.value = false
                // For an error status Retrofit gives a null body, which the activity's null check
                // treats as no licences.
                licences.value = response.body()
                hasError.value = !response.isSuccessful()

                if (!response.isSuccessful()) {
                    val errorBody: ResponseBody? = response.errorBody()
                    var errorMessage: String? = null
                    if (errorBody != null) {
                        val gson = Gson()
                        val errorDto: ErrorDto = gson.fromJson(errorBody.string(), object : TypeToken<ErrorDto>() {}.type)
                        // Only the error field is kept, for example subscription_devices_exceed,
                        // which the activity turns into a dialog.
                        errorMessage = errorDto.error
                    }
                    this.errorMessage.value = errorMessage
                }
            },
            {
                // A network or other failure sets hasError but leaves errorMessage unchanged.
                hasError.value = true
                isLoading.value = false

            }
        )
    }
}
