/*
 * Coroutine facade over Android's measurement service. The abstract class lists the suspending
 * operations, and SystemMeasurementApi implements them on the system MeasurementManager.
 * getStatus, registerSource and registerTrigger suspend the caller. Each hands the manager an
 * executor from MeasurementStatus and an OutcomeReceiver built from the continuation. The
 * coroutine resumes with the result or the error the manager reports.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

abstract class MeasurementApi {
    abstract suspend fun getStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)
    abstract suspend fun deleteRegistrations(request: DeletionRequest2)
    abstract suspend fun registerWebSource(request: WebSourceRegistrationRequest)
    abstract suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest)

    /**
     * The manager is looked up once, from the given context, when the object is built.
     */
    class SystemMeasurementApi(context: Context): MeasurementApi() {
        val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // The status code the manager delivers to the receiver becomes this function's return
        // value. A reported error is thrown from the suspension point instead.
        override suspend fun getStatus() =
            suspendCancellableCoroutine<Int> { cont ->
                measurementManager.getMeasurementApiStatus(MeasurementStatus.STATUS_EXECUTOR, cont.asOutcomeReceiver())
            }

        // inputEvent may be null and is passed to the manager unchanged. The call resumes with
        // Unit once the manager reports success.
        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) =
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerSource(uri, inputEvent, MeasurementStatus.SOURCE_EXECUTOR, cont.asOutcomeReceiver())
            }

        // Like registerSource but with no input event. It resumes with Unit on success or throws
        // the reported error.
        override suspend fun registerTrigger(uri: Uri) =
            suspendCancellableCoroutine<Unit> { cont ->
                measurementManager.registerTrigger(uri, MeasurementStatus.TRIGGER_EXECUTOR, cont.asOutcomeReceiver())
            }

        override suspend fun deleteRegistrations(request: DeletionRequest2) =
            suspendCancellableCoroutine<Unit> {
                DeletionRequest.Builder()
                // always fails with a NullPointerException
                throw NullPointerException()
            }

        override suspend fun registerWebSource(request: WebSourceRegistrationRequest) =
            suspendCancellableCoroutine<Unit> {
                // always fails with a NullPointerException
                throw NullPointerException()
            }

        override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) =
            suspendCancellableCoroutine<Unit> {
                // always fails with a NullPointerException
                throw NullPointerException()
            }
    }
}
