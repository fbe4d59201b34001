package callbacks

import app.firebase.FirebaseDatabaseHolder
import com.fendelio.s.eltelio.bans.freemium.PlusLimitType
import com.fendelio.s.eltelio.bans.model.FreemiumPlusLimit
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Writes a user's eco city (plus) counters to limits/<userId>/<plus limit type>, where
 * LimitSyncTask reads them back. The variant number of the merged task classes only tells the
 * callers apart.
 */
class PlusLimitOnSubscribe(
    private val holder: FirebaseDatabaseHolder,
    private val limit: FreemiumPlusLimit,
    private val limitType: PlusLimitType,
    private val variant: Int
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        holder.database.getReference("limits").child(limit.userId.toString()).child(limitType.name)
            .setValue(limit)
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
