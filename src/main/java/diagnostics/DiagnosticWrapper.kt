package diagnostics

import android.content.Context
import com.fendelio.s.eltelio.diagnostics.DiagnosticsModel
import com.fendelio.s.eltelio.diagnostics.PurchaseInfo
import com.google.firebase.database.FirebaseDatabase
import device.DeviceIdProvider
import io.reactivex.CompletableEmitter

/**
 * Sends this device's diagnostics (its owned subscriptions and device data) to the Realtime
 * Database under diagnostics/<device id>.
 */
class DiagnosticWrapper(private val context: Context) {

	fun sendPurchases(purchases: List<PurchaseInfo>, emitter: CompletableEmitter) {
		FirebaseDatabase.getInstance().getReference("diagnostics").child(DeviceIdProvider.getId(context))
			.setValue(DiagnosticsModel(subscriptions = purchases))
			.addOnSuccessListener { emitter.onComplete() }
			.addOnFailureListener { emitter.tryOnError(it) }
	}
}
